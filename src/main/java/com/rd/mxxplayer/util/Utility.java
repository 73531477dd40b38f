package com.rd.mxxplayer.util;

import android.os.Environment;

import java.io.File;

public class Utility {
    /** The folder the app downloads videos into and lists them from. */
    public static String sDownloadVideoPath =
            new File(Environment.getExternalStorageDirectory(), "VideoPlayer").getPath();
}
