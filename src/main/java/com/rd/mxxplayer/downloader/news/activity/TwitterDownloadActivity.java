/*
 * Site downloader that hands site index 6 to SiteDownloaderActivity.
 */
package com.rd.mxxplayer.downloader.news.activity;

public class TwitterDownloadActivity extends SiteDownloaderActivity {
    public TwitterDownloadActivity() {
        super(6);
    }
}
