/*
 * Callbacks run on this worker thread in a fixed order: onStartInspectingURL, then at most one
 * onVideoFound, then onFinishedInspectingURL(true) from a finally block. A subclass therefore gets
 * the closing call even after an error or a skipped address. Anything it changes on screen must be
 * moved to the main thread, as VideoList.addItem does.
 */
package com.rd.mxxplayer.util;

import android.content.Context;
import android.net.Uri;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Inspects one resource that a page loaded and reports it when it is a video, an audio track or an
 * HLS playlist.
 */
public abstract class VideoContentSearch extends Thread {
    private final String url;
    private final String page;
    private final String title;

    public VideoContentSearch(Context context, String url, String page, String title) {
        this.url = url;
        this.page = page;
        this.title = title;
    }

    @Override
    public void run() {
        onStartInspectingURL();
        try {
            // Only http and https addresses, in any letter case, are opened; any other address
            // goes straight to the finish call.
            if (url != null && url.matches("(?i)https?://.*")) {
                inspect();
            }
        } catch (Exception ignored) {
            // A resource that can't be asked finds nothing.
        } finally {
            onFinishedInspectingURL(true);
        }
    }

    private void inspect() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();
            String contentType = connection.getContentType();
            if (contentType == null) {
                return;
            }
            // Parameters after ';' are dropped and the type is lowercased, e.g. "Video/MP4;
            // codecs=x" becomes video/mp4 and the reported type is mp4.
            String mime = contentType.split(";")[0].trim().toLowerCase(Locale.ROOT);
            // Checked first so that an audio/mpegurl playlist counts as chunked, not audio-only.
            boolean chunked = mime.contains("mpegurl");
            boolean audioOnly = !chunked && mime.startsWith("audio/");
            if (chunked || audioOnly || mime.startsWith("video/")) {
                // Null when the server sends no Content-Length header.
                String size = connection.getHeaderField("Content-Length");
                String type = mime.substring(mime.indexOf('/') + 1);
                onVideoFound(size, type, url, title, page, chunked, Uri.parse(page).getHost(), audioOnly);
            }
        } finally {
            connection.disconnect();
        }
    }

    public abstract void onStartInspectingURL();

    public abstract void onVideoFound(String size, String type, String link, String name, String page,
                                      boolean chunked, String website, boolean audioOnly);

    public abstract void onFinishedInspectingURL(boolean finishedAll);
}
