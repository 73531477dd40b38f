/*
 * Fetches a page over HTTP on a new thread and looks for a video address. It first checks an
 * og:video meta tag and, failing that, takes the first http(s) link containing ".mp4". When an
 * address is found, it takes a title from og:title or else from the <title> element. getVideoFrom
 * drives the work: read supplies the page body, first pulls out group 1 of a pattern, and the pair
 * is posted to the main looper so Callback.onVideo runs on the UI thread.
 */
package com.rd.mxxplayer.util.download;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a page on a worker thread and finds its video link and title. The answer comes back once,
 * on the main thread; both are "" when the page can't be read or holds no video link.
 */
public class LinkCatcherHelper {
    /**
     * Also matches og:video:url and og:video:secure_url. Inside the tag, property must come before
     * content, so a tag written content-first is not matched.
     */
    private static final Pattern OG_VIDEO = metaPattern("og:video(?::url|:secure_url)?");
    private static final Pattern OG_TITLE = metaPattern("og:title");
    private static final Pattern MP4_LINK = Pattern.compile("https?://[^\\s\"'<>]+?\\.mp4[^\\s\"'<>]*");
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>([^<]*)</title>", Pattern.CASE_INSENSITIVE);

    private static Pattern metaPattern(String property) {
        // Group 1 is the content value, read up to the first quote of either kind, so a value
        // holding the other quote character is cut short there.
        return Pattern.compile("<meta[^>]+property=[\"']" + property + "[\"'][^>]*content=[\"']([^\"']*)[\"']",
                Pattern.CASE_INSENSITIVE);
    }

    public void getVideoFrom(String pageUrl, Callback callback) {
        new Thread(() -> {
            String videoUrl = "";
            String videoName = "";
            try {
                String html = read(pageUrl);
                videoUrl = first(html, OG_VIDEO);
                if (videoUrl.isEmpty()) {
                    Matcher m = MP4_LINK.matcher(html);
                    videoUrl = m.find() ? m.group() : "";
                }
                // Attribute values in HTML often carry &amp;, so "v.mp4?a=1&amp;b=2" becomes
                // "v.mp4?a=1&b=2". Other entities are left as they are.
                videoUrl = videoUrl.replace("&amp;", "&");
                // The title is only looked for when a video address was found, so a page with no
                // video reports two empty strings.
                if (!videoUrl.isEmpty()) {
                    videoName = first(html, OG_TITLE);
                    if (videoName.isEmpty()) {
                        videoName = first(html, TITLE).trim();
                    }
                }
            } catch (Exception e) {
                // Both are reset so that a failure partway through reports the same as a page with
                // no video.
                videoUrl = "";
                videoName = "";
            }
            // Effectively final copies are needed because the lambda below captures them.
            String url = videoUrl;
            String name = videoName;
            // The callback runs later on the main looper, after this worker thread has already
            // ended.
            new Handler(Looper.getMainLooper()).post(() -> callback.onVideo(url, name));
        }).start();
    }

    private static String first(String html, Pattern pattern) {
        Matcher m = pattern.matcher(html);
        return m.find() ? m.group(1) : "";
    }

    private static String read(String pageUrl) throws Exception {
        // Both timeouts are 10 seconds. A connect failure, a timeout or an error status makes a
        // call below throw, which getVideoFrom catches.
        HttpURLConnection connection = (HttpURLConnection) new URL(pageUrl).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop. Each chunk of up to 8192
            // bytes is appended in order.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            return out.toString(StandardCharsets.UTF_8.name());
        } finally {
            // The stream is closed by try-with-resources before this finally runs, so the
            // connection is released even when reading throws.
            connection.disconnect();
        }
    }

    public interface Callback {
        void onVideo(String videoUrl, String videoName);
    }
}
