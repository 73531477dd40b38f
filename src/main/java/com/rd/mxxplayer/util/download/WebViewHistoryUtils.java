/*
 * Keeps the history as one JSON array string under a single key in a private preferences file.
 * getAllHistorySearch parses that string into a LinkedHashSet that keeps the stored order.
 * addHistorySearch reads the whole set, moves or appends one address, and writes the whole set
 * back through putHistorySearch.
 */
package com.rd.mxxplayer.util.download;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The browser's search history, kept in the order visited: visiting a listed address again moves it
 * last.
 */
public class WebViewHistoryUtils {
    private static final String KEY_HISTORY = "history_search";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("web_view_history", Context.MODE_PRIVATE);
    }

    public static void addHistorySearch(Context context, String url) {
        Set<String> history = getAllHistorySearch(context);
        // A LinkedHashSet keeps an element's first insertion position, so removing before adding
        // moves it to the end. For example, [a, b] plus a becomes [b, a].
        history.remove(url);
        history.add(url);
        putHistorySearch(context, history);
    }

    public static void putHistorySearch(Context context, Set<String> history) {
        // apply() writes to disk in the background, but the in-memory value changes at once, so a
        // following getAllHistorySearch already sees it.
        prefs(context).edit().putString(KEY_HISTORY, new JSONArray(history).toString()).apply();
    }

    public static Set<String> getAllHistorySearch(Context context) {
        Set<String> history = new LinkedHashSet<>();
        try {
            JSONArray array = new JSONArray(prefs(context).getString(KEY_HISTORY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                history.add(array.getString(i));
            }
        } catch (JSONException ignored) {
        }
        return history;
    }
}
