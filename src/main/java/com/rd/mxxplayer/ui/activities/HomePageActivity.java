/*
 * Applies the stored theme, adds the download fragment once and wires six buttons to other
 * screens. The history and watched buttons open the same HistoryActivity, told apart by the string
 * TYPE extra; privacy and about open PrivacyPolicyActivity, told apart by the boolean ABOUT extra.
 * The themes button shows ThemesDialogFragment, whose Use button recreates this activity so the
 * new theme is applied here.
 */
package com.rd.mxxplayer.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.rd.mxxplayer.R;
import com.rd.mxxplayer.data.utils.SettingPrefUtils;
import com.rd.mxxplayer.ui.fragments.ThemesDialogFragment;
import com.rd.mxxplayer.ui.fragments.download.DownloadFragment;
import com.rd.mxxplayer.util.constant.AppConstant;

/**
 * The launcher: hosts the download hub and leads to the other screens. Text shared into the app
 * arrives in its intent, which the download hub routes.
 */
public class HomePageActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(AppConstant.Themes.THEMES_STYLE[new SettingPrefUtils(this).getThemes()]);
        setContentView(R.layout.activity_home);
        // After a configuration change the fragment manager restores the existing fragment, so
        // adding only on first creation avoids stacking a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, DownloadFragment.newInstance(), "download").commit();
        }
        findViewById(R.id.btn_history).setOnClickListener(v -> openHistory("history"));
        findViewById(R.id.btn_watched).setOnClickListener(v -> openHistory("watched"));
        findViewById(R.id.btn_themes).setOnClickListener(v ->
                new ThemesDialogFragment().show(getSupportFragmentManager(), "themes_dialog"));
        findViewById(R.id.btn_contact).setOnClickListener(v ->
                startActivity(new Intent(this, ContactActivity.class)));
        findViewById(R.id.btn_privacy).setOnClickListener(v -> openPolicy(false));
        findViewById(R.id.btn_about).setOnClickListener(v -> openPolicy(true));
    }

    private void openHistory(String type) {
        startActivity(new Intent(this, HistoryActivity.class).putExtra("TYPE", type));
    }

    private void openPolicy(boolean about) {
        startActivity(new Intent(this, PrivacyPolicyActivity.class).putExtra("ABOUT", about));
    }
}
