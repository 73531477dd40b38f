/*
 * Site downloader that hands site index 3 to SiteDownloaderActivity.
 */
package com.rd.mxxplayer.downloader.news.activity;

public class InstaDownloadActivity extends SiteDownloaderActivity {
    public InstaDownloadActivity() {
        super(3);
    }
}
