package com.rd.mxxplayer.ui.activities;

/**
 * The video browser opened on the site that EXTRA_TYPE_DOWNLOAD names.
 */
public class DownloadActivity extends WebViewActivity {
}
