/*
 * Site downloader that hands site index 2 to SiteDownloaderActivity.
 */
package com.rd.mxxplayer.downloader.news.activity;

public class FbDowloaderActivity extends SiteDownloaderActivity {
    public FbDowloaderActivity() {
        super(2);
    }
}
