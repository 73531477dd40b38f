/*
 * Applies the stored theme, then plays one address in a VideoView with a MediaController anchored
 * to it. The address recorded here is what HistoryFragment later lists.
 */
package com.rd.mxxplayer.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.rd.mxxplayer.R;
import com.rd.mxxplayer.data.utils.SettingPrefUtils;
import com.rd.mxxplayer.util.constant.AppConstant;

/**
 * Plays EXTRA_VIDEO_URL and adds it to the watched list.
 */
public class VideoPlayerActivity extends AppCompatActivity {
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingPrefUtils settings = new SettingPrefUtils(this);
        setTheme(AppConstant.Themes.THEMES_STYLE[settings.getThemes()]);
        setContentView(R.layout.activity_video_player);
        String url = getIntent().getStringExtra("EXTRA_VIDEO_URL");
        videoView = findViewById(R.id.video_view);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // Without the extra the screen stays empty and nothing is recorded; the address is stored
        // before playback starts, so it is recorded even if playback then fails.
        if (url != null) {
            settings.addWatched(url);
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }
}
