/*
 * Tests the two video finders against pages served locally by Support.serve. VideoContentSearch is
 * run on the test thread through an anonymous subclass, and its callbacks are turned into strings
 * so each run can be compared as one list. LinkCatcherHelper answers through a callback that can
 * arrive later, so that test fills arrays from the callback and polls them with waitFor.
 */
package com.rd.mxxplayer;

import static com.rd.mxxplayer.Support.serve;
import static com.rd.mxxplayer.Support.waitFor;
import static org.junit.Assert.assertEquals;

import com.rd.mxxplayer.util.VideoContentSearch;
import com.rd.mxxplayer.util.download.LinkCatcherHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoFindersTest {
    /** Inspects url on this thread; returns what it reported, one line a find, then "done". */
    private static List<String> inspect(String url) {
        List<String> events = new ArrayList<>();
        // Calling run() directly rather than starting a thread means every callback has fired
        // before events is returned. The finds report this title as their name and this page's
        // host, site.com, as their website.
        new VideoContentSearch(RuntimeEnvironment.getApplication(), url, "http://site.com/p", "Title") {
            @Override
            public void onStartInspectingURL() {
            }

            @Override
            public void onVideoFound(String size, String type, String link, String name, String page,
                                     boolean chunked, String website, boolean audioOnly) {
                events.add(size + " " + type + " " + name + " " + website + " " + chunked + " " + audioOnly);
            }

            @Override
            public void onFinishedInspectingURL(boolean finishedAll) {
                events.add("done");
            }
        }.run();
        return events;
    }

    @Test
    public void contentSearchReportsOnlyMediaResources() throws Exception {
        // Size is the body length in bytes ("abc" gives 3), and type is the content-type subtype.
        // An audio type sets audioOnly. The mpegurl playlist is reported chunked, and its type
        // drops the charset parameter.
        assertEquals(List.of("3 webm Title site.com false false", "done"),
                inspect(serve("/vf/v.webm", "video/webm", "abc")));
        assertEquals(List.of("2 mpeg Title site.com false true", "done"),
                inspect(serve("/vf/a.mp3", "audio/mpeg", "ab")));
        assertEquals(List.of("1 vnd.apple.mpegurl Title site.com true false", "done"),
                inspect(serve("/vf/p.m3u8", "application/vnd.apple.mpegurl; charset=utf-8", "x")));
        // An HTML page, a refused connection on port 1 and a blob: address each yield no find, yet
        // the finish callback still runs.
        assertEquals(List.of("done"), inspect(serve("/vf/page.html", "text/html", "<p>")));
        assertEquals(List.of("done"), inspect("http://127.0.0.1:1/refused.mp4"));
        assertEquals(List.of("done"), inspect("blob:http://site.com/1"));
    }

    @Test
    public void linkCatcherFallsBackToMp4LinkAndTitle() throws Exception {
        // The assertions below expect the title to be trimmed of spaces and the &amp; in the href
        // to be decoded.
        String page = serve("/vf/mp4.html", "text/html",
                "<title> Clip </title><a href=\"http://cdn.com/v.mp4?x=1&amp;y=2\">v</a>");
        // One-element slots let the lambda hand back its results, because a lambda cannot assign
        // to local variables.
        String[] found = new String[2];
        new LinkCatcherHelper().getVideoFrom(page, (url, name) -> {
            found[0] = url;
            found[1] = name;
        });
        waitFor(() -> found[0] != null);
        assertEquals("http://cdn.com/v.mp4?x=1&y=2", found[0]);
        assertEquals("Clip", found[1]);

        String[] failed = new String[2];
        new LinkCatcherHelper().getVideoFrom("http://127.0.0.1:1/gone", (url, name) -> {
            failed[0] = url;
            failed[1] = name;
        });
        waitFor(() -> failed[0] != null);
        // A failed lookup still calls back, with a non-null url. Both values must be empty
        // strings, since a null would concatenate as "null".
        assertEquals("", failed[0] + failed[1]);
    }
}
