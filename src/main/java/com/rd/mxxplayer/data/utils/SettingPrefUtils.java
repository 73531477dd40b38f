/*
 * Keeps everything in one private SharedPreferences file named "settings": an int for the chosen
 * theme index, one boolean per unlocked theme, and the watched list stored as a JSON array string.
 * Each instance reads that file afresh, so instances made in different screens see the same
 * values. Writes go through apply, which updates the in-memory values at once and stores them to
 * disk asynchronously.
 */
package com.rd.mxxplayer.data.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings: the chosen theme, the unlocked themes and the watched videos.
 */
public class SettingPrefUtils {
    private static final String KEY_THEME = "theme";
    /**
     * The theme index is appended to this prefix, so theme 3 is stored under theme_unlocked_3.
     */
    private static final String KEY_UNLOCKED = "theme_unlocked_";
    private static final String KEY_WATCHED = "watched";
    private final SharedPreferences mPrefs;

    public SettingPrefUtils(Context context) {
        mPrefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public int getThemes() {
        return mPrefs.getInt(KEY_THEME, 0);
    }

    public void setThemes(int index) {
        mPrefs.edit().putInt(KEY_THEME, index).apply();
    }

    /** The first theme is free; the others once redeemed. */
    public boolean isThemeUnlocked(int index) {
        // Index 0 answers true without a lookup, so unlockTheme(0) changes nothing visible.
        return index == 0 || mPrefs.getBoolean(KEY_UNLOCKED + index, false);
    }

    public void unlockTheme(int index) {
        mPrefs.edit().putBoolean(KEY_UNLOCKED + index, true).apply();
    }

    /** The played addresses, oldest first. */
    public List<String> getWatched() {
        List<String> watched = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(mPrefs.getString(KEY_WATCHED, "[]"));
            for (int i = 0; i < array.length(); i++) {
                watched.add(array.getString(i));
            }
        } catch (JSONException ignored) {
        }
        return watched;
    }

    public void addWatched(String url) {
        List<String> watched = getWatched();
        // Removing the first equal entry before appending moves a replayed address to the end, so
        // repeats don't pile up; e.g. [a, b] plus a becomes [b, a].
        watched.remove(url);
        watched.add(url);
        mPrefs.edit().putString(KEY_WATCHED, new JSONArray(watched).toString()).apply();
    }
}
