/*
 * Robolectric tests of the in-app browser. WebViewActivity is built from its intent extras, and
 * the tests drive it through shadows of its WebView clients, link bar, search dialog, found-videos
 * button, download and back handling. Along the way they also check WebViewHistoryUtils ordering
 * and VideoPlayerActivity. Pages and media come from Support.serve, and work that finishes later
 * is awaited with waitFor.
 */
package com.rd.mxxplayer;

import static com.rd.mxxplayer.Support.nextStarted;
import static com.rd.mxxplayer.Support.serve;
import static com.rd.mxxplayer.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.mxxplayer.ui.activities.HomePageActivity;
import com.rd.mxxplayer.ui.activities.VideoPlayerActivity;
import com.rd.mxxplayer.ui.activities.WebViewActivity;
import com.rd.mxxplayer.ui.fragments.download.SearchWebViewDialogFragment;
import com.rd.mxxplayer.util.Utility;
import com.rd.mxxplayer.util.download.LinkCatcherHelper;
import com.rd.mxxplayer.util.download.WebViewHistoryUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Before
    public void enableClicks() throws Exception {
        Support.enableClicks();
    }

    private WebViewActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so whatever those steps
        // load has already been requested when this returns.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private WebViewActivity openAddress(String address) {
        return open(new Intent().putExtra("EXTRA_TYPE_DOWNLOAD_VIDEO_URL", address));
    }

    private static View row(RecyclerView rv, int position) {
        // RecyclerView creates its child rows only after measure and layout. The 1000 by 2000 box
        // is large enough for the rows these tests read, and position is a child index that
        // matches an adapter position only while the list is unscrolled.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.getChildAt(position);
    }

    private static SearchWebViewDialogFragment openSearchDialog(WebViewActivity activity) {
        // Clicking the link bar adds the dialog by fragment transaction, and
        // executePendingTransactions commits it now so that the tag lookup finds it.
        activity.tvLink.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        return (SearchWebViewDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("search_web_view_dialog");
    }

    @Test
    public void opensSiteByIndexShowsProgressAndRecordsFinishedPages() {
        WebViewActivity activity = open(new Intent().putExtra("EXTRA_TYPE_DOWNLOAD", 1));
        assertEquals("https://vimeo.com", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("https://vimeo.com", activity.tvLink.getText().toString());

        // Progress below 100 shows the bar with that value. Progress 100 makes it INVISIBLE, not
        // GONE.
        shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 40);
        assertEquals(View.VISIBLE, activity.progressLoading.getVisibility());
        assertEquals(40, activity.progressLoading.getProgress());
        shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 100);
        assertEquals(View.INVISIBLE, activity.progressLoading.getVisibility());

        // A finished page replaces the link bar text and is recorded in the history.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, "https://vimeo.com/1");
        assertEquals("https://vimeo.com/1", activity.tvLink.getText().toString());
        assertTrue(WebViewHistoryUtils.getAllHistorySearch(activity).contains("https://vimeo.com/1"));
    }

    @Test
    public void withoutAddressOrSiteOnlyTheSearchDialogOpens() {
        // Index 99 picks no site and no address extra is given, so nothing loads and the search
        // dialog opens instead.
        WebViewActivity activity = open(new Intent().putExtra("EXTRA_TYPE_DOWNLOAD", 99));
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("search_web_view_dialog") != null);
    }

    @Test
    public void pagesMayLookUpOnlyLinksOnTheirOwnHost() {
        WebViewActivity activity = openAddress("https://a.com/page");
        ArrayList<String> lookedUp = new ArrayList<>();
        // The field is replaced after setup with a recording subclass, so no real lookup runs and
        // each URL that reaches the helper is captured.
        activity.linkCatcherHelper = new LinkCatcherHelper() {
            @Override
            public void getVideoFrom(String pageUrl, Callback callback) {
                lookedUp.add(pageUrl);
            }
        };
        // The activity loaded a.com, so the loopback link is dropped before reaching the helper
        // and only the same-host link is looked up.
        activity.onFacebookVideoClick("http://127.0.0.1/private");
        activity.onFacebookVideoClick("https://a.com/video");
        assertEquals(Arrays.asList("https://a.com/video"), lookedUp);
    }

    @Test
    public void addressesWithASchemeAndHubSearchesOpenAsGiven() {
        assertEquals("https://a.com/v", shadowOf(openAddress("https://a.com/v").webView).getLastLoadedUrl());
        assertEquals("https://a.com", shadowOf(openAddress("a.com").webView).getLastLoadedUrl());
        String search = "https://www.google.com/search?q=cat%20videos";
        assertEquals(search, shadowOf(openAddress(search).webView).getLastLoadedUrl());
    }

    @Test
    public void historyKeepsVisitOrderAndMovesRevisitsLast() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Adding an address again moves it to the end rather than duplicating it, so the result is
        // b then a.
        WebViewHistoryUtils.addHistorySearch(context, "http://a.com");
        WebViewHistoryUtils.addHistorySearch(context, "http://b.com");
        WebViewHistoryUtils.addHistorySearch(context, "http://a.com");
        assertEquals(Arrays.asList("http://b.com", "http://a.com"),
                new ArrayList<>(WebViewHistoryUtils.getAllHistorySearch(context)));
    }

    @Test
    public void linkBarOpensSearchDialogWithHistoryNewestFirst() throws Exception {
        WebViewActivity activity = openAddress("https://a.com");
        WebViewHistoryUtils.addHistorySearch(activity, "http://old.com");
        WebViewHistoryUtils.addHistorySearch(activity, "http://new.com");

        // The query starts as the page's current address. ivClear is shown only while the query is
        // non-empty.
        SearchWebViewDialogFragment dialog = openSearchDialog(activity);
        assertEquals("https://a.com", dialog.searchView.getQuery().toString());
        assertEquals(View.VISIBLE, dialog.ivClear.getVisibility());
        dialog.searchView.setQuery("", false);
        assertEquals(View.INVISIBLE, dialog.ivClear.getVisibility());

        // Rows show history newest first, so row 1 is old.com, and clicking it loads that address
        // in the page.
        assertEquals("http://new.com", ((android.widget.TextView) row(dialog.rvHistory, 0)).getText().toString());
        row(dialog.rvHistory, 1).performClick();
        assertEquals("http://old.com", shadowOf(activity.webView).getLastLoadedUrl());

        waitFor(() -> true);
        dialog = openSearchDialog(activity);
        // Clearing empties both the stored history and the list's adapter.
        dialog.tvClearHistory.performClick();
        assertTrue(WebViewHistoryUtils.getAllHistorySearch(activity).isEmpty());
        assertEquals(0, dialog.rvHistory.getAdapter().getItemCount());
        // Submitted plain words become a Google search, with the space encoded as %20.
        dialog.searchView.setQuery("cat videos", true);
        assertEquals("https://www.google.com/search?q=cat%20videos", shadowOf(activity.webView).getLastLoadedUrl());

        waitFor(() -> true);
        dialog = openSearchDialog(activity);
        dialog.searchView.setQuery("m.example.org/watch", true);
        assertEquals("https://m.example.org/watch", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void foundVideoLightsTheButtonAndListsItWithPlayDownloadDelete() throws Exception {
        String page = serve("/wv/found.html", "text/html", "<title>Found</title>");
        String video = serve("/wv/found.mp4", "video/mp4", "0123456789");
        WebViewActivity activity = openAddress(page);

        // Before any video is found, the button shows a guide dialog that its okay button closes.
        activity.videosFoundHUD.performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        guide.findViewById(R.id.okayBtn).performClick();
        assertFalse(guide.isShowing());

        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // The resource is inspected off the main thread, so the test waits first for the list to
        // hold one entry and then for the button tint to turn main_orange.
        client.onLoadResource(activity.webView, video);
        waitFor(() -> activity.videoList.getSize() == 1);
        waitFor(() -> activity.videosFoundHUD.getBackgroundTintList() != null
                && activity.videosFoundHUD.getBackgroundTintList().getDefaultColor()
                == ContextCompat.getColor(activity, R.color.main_orange));

        activity.videosFoundHUD.performClick();
        assertTrue(activity.dialog.isShowing());
        RecyclerView rv = activity.dialog.findViewById(R.id.qualities_rv);
        // The type is the subtype of video/mp4, and the size is the 10-byte body length shown as a
        // plain number.
        View item = row(rv, 0);
        assertEquals("mp4", ((android.widget.TextView) item.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("10", ((android.widget.TextView) item.findViewById(R.id.tv_size)).getText().toString());

        // Download enqueues one DownloadManager request. Play starts VideoPlayerActivity with the
        // link in EXTRA_VIDEO_URL.
        item.findViewById(R.id.btn_download).performClick();
        assertEquals(1, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        item.findViewById(R.id.btn_play).performClick();
        Intent play = nextStarted();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video, play.getStringExtra("EXTRA_VIDEO_URL"));

        activity.videosFoundHUD.performClick();
        // rv comes from the first showing, so this relies on the activity reusing the same dialog.
        // Deleting the only entry empties the list and closes the dialog.
        row(rv, 0).findViewById(R.id.btn_delete).performClick();
        assertEquals(0, activity.videoList.getSize());
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void downloadEnqueuesIntoTheVideoFolderOrSaysWhy() {
        WebViewActivity activity = openAddress("https://a.com");
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        activity.onDownload("http://127.0.0.1/v.mp4");
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        // A valid http link is saved under Utility.sDownloadVideoPath with the Video_Player_
        // prefix, and a start toast is shown.
        assertTrue(shadowOf(request).getDestination().getPath().startsWith(Utility.sDownloadVideoPath + "/Video_Player_"));
        assertEquals(activity.getString(R.string.start_download), ShadowToast.getTextOfLatestToast());

        // An empty link and an ftp link each give their own error toast and enqueue nothing, so
        // the request count stays at one.
        activity.onDownload("");
        assertEquals(activity.getString(R.string.an_error_occurred), ShadowToast.getTextOfLatestToast());
        activity.onDownload("ftp://a.com/v.mp4");
        assertEquals(activity.getString(R.string.download_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(manager).getRequestCount());
    }

    @Test
    public void playerPlaysTheLinkAndAddsItToWatched() {
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("EXTRA_VIDEO_URL", "http://127.0.0.1/v.mp4")).setup().get();
        // Creating the player sets the video URI, starts playback and records the link as the only
        // watched entry.
        assertEquals("http://127.0.0.1/v.mp4", shadowOf(player.videoView).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());
        assertEquals(Arrays.asList("http://127.0.0.1/v.mp4"),
                new com.rd.mxxplayer.data.utils.SettingPrefUtils(player).getWatched());
    }

    @Test
    public void linkCatcherOffersPlayOrDownloadOfThePageVideo() throws Exception {
        // Opening a page whose og:video meta names a link makes the activity look it up itself and
        // offer a choice dialog. Item 0 plays the link with &amp; decoded.
        String page = serve("/wv/og.html", "text/html",
                "<meta property=\"og:title\" content=\"Clip\"><meta property=\"og:video\" content=\"http://127.0.0.1/c.mp4?a=1&amp;b=2\">");
        WebViewActivity activity = openAddress(page);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 0, 0);
        Intent play = nextStarted();
        assertEquals("http://127.0.0.1/c.mp4?a=1&b=2", play.getStringExtra("EXTRA_VIDEO_URL"));
        assertFalse(choice.isShowing());
    }

    @Test
    public void linkCatcherWithoutVideoLinkSaysSo() throws Exception {
        String page = serve("/wv/plain.html", "text/html", "<title>Nothing</title><p>text</p>");
        WebViewActivity activity = openAddress(page);
        String error = activity.getString(R.string.an_error_occurred_try_again);
        // A page without a video link ends in the error toast, and no dialog is ever shown.
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backGoesBackInThePageThenHomeWhenRoot() {
        WebViewActivity activity = openAddress("https://a.com");
        // While the WebView can go back, the back key goes back once in the page and the handler
        // reports the key consumed.
        shadowOf(activity.webView).setCanGoBack(true);
        assertTrue(activity.onWebViewKey(activity.webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());

        // At the task root, back starts HomePageActivity and finishes this activity.
        shadowOf(activity).setIsTaskRoot(true);
        activity.onBackPressed();
        assertEquals(HomePageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
