package com.rd.mxxplayer.util.constant;

import com.rd.mxxplayer.R;

public class AppConstant {
    /** Turned off while an interstitial is on screen. */
    public static boolean is_show_open_ad = true;

    public static class Themes {
        public static final int[] THEMES_STYLE = {R.style.AppTheme_Orange, R.style.AppTheme_Blue,
                R.style.AppTheme_Green, R.style.AppTheme_Purple};
        public static final int[] THEMES_NAME = {R.string.theme_orange, R.string.theme_blue,
                R.string.theme_green, R.string.theme_purple};
        /** Coins that unlock each theme; the first is free. */
        public static final int[] THEMES_PRICE = {0, 100, 200, 300};
    }

    public static class Social {
        public static final String[] URLS = {"www.google.com", "vimeo.com", "www.facebook.com",
                "www.instagram.com", "www.tiktok.com", "www.ted.com", "twitter.com", "www.imdb.com"};
    }
}
