package com.rd.mxxplayer.downloader.news.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.rd.mxxplayer.ui.activities.WebViewActivity;

/**
 * A site's downloader: the video browser opened on the copied link under "CopyIntent", else on the
 * site itself (its index in AppConstant.Social.URLS).
 */
public abstract class SiteDownloaderActivity extends WebViewActivity {
    private final int mSiteIndex;

    protected SiteDownloaderActivity(int siteIndex) {
        mSiteIndex = siteIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String link = getIntent().getStringExtra("CopyIntent");
        if (TextUtils.isEmpty(link)) {
            getIntent().putExtra("EXTRA_TYPE_DOWNLOAD", mSiteIndex);
        } else {
            getIntent().putExtra("EXTRA_TYPE_DOWNLOAD_VIDEO_URL", link);
        }
        super.onCreate(savedInstanceState);
    }
}
