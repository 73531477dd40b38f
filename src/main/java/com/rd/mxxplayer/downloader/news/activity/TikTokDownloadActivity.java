/*
 * Site downloader that hands site index 4 to SiteDownloaderActivity.
 */
package com.rd.mxxplayer.downloader.news.activity;

public class TikTokDownloadActivity extends SiteDownloaderActivity {
    public TikTokDownloadActivity() {
        super(4);
    }
}
