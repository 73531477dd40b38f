/*
 * Robolectric tests that drive the download hub fragment inside HomePageActivity: site and social
 * buttons, shared text, the search box, the downloaded-videos list and the native ad frame.
 * Activities the app starts are read with Support.nextStarted, and Support.waitFor runs posted
 * main-looper work. Static fields on DownloadFragment and the gp.f.b lists live beyond one test,
 * so they are reset before each test.
 */
package com.rd.mxxplayer;

import static com.rd.mxxplayer.Support.nextStarted;
import static com.rd.mxxplayer.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.rd.mxxplayer.downloader.news.activity.FbDowloaderActivity;
import com.rd.mxxplayer.downloader.news.activity.InstaDownloadActivity;
import com.rd.mxxplayer.ui.activities.HomePageActivity;
import com.rd.mxxplayer.ui.activities.VideoPlayerActivity;
import com.rd.mxxplayer.ui.activities.WebViewActivity;
import com.rd.mxxplayer.ui.fragments.download.DownloadFragment;
import com.rd.mxxplayer.ui.fragments.download.SearchWebViewDialogFragment;
import com.rd.mxxplayer.ui.fragments.download.VideoDownloadDialogFragment;
import com.rd.mxxplayer.util.Utility;

import a.l.b.c.f.a.gp;
import a.l.b.c.f.a.v60;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadFragmentTest {
    @Before
    public void clearAds() throws Exception {
        // A previous test that ended right after a click may leave the debounced listeners
        // disabled, which would make the first click here do nothing.
        Support.enableClicks();
        gp.f.b.nativeAds.clear();
        gp.f.b.interstitials.clear();
        DownloadFragment.ad_mob_interstitial = null;
        // Starting from the constant puts every test at the same point in the interstitial cycle.
        DownloadFragment.showAdsNumberCount = DownloadFragment.showAdsNumberConstant;
    }

    private static HomePageActivity home(Intent intent) {
        return Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
    }

    private static DownloadFragment hub(HomePageActivity activity) {
        // The hub is looked up by its fragment tag "download", since the tests need the fragment's
        // own child fragment manager.
        return (DownloadFragment) activity.getSupportFragmentManager().findFragmentByTag("download");
    }

    /** Clicks a view of the hub, then lets the debounced click listeners take clicks again. */
    private static void click(HomePageActivity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // A condition that is already true just drains the main looper once. That runs the posted
        // re-enable of the listeners and any work the click queued.
        waitFor(() -> true);
    }

    @Test
    public void siteButtonsOpenTheBrowserAfterTheInterstitialEveryFourthOpen() throws Exception {
        // An entry is queued before launch so that ad_mob_interstitial is already loaded when the
        // first click happens.
        gp.f.b.interstitials.add(new a.l.b.c.a.a0.a_2());
        HomePageActivity activity = home(new Intent());
        assertTrue(DownloadFragment.ad_mob_interstitial != null);

        // With an interstitial loaded, the click clears the field at once, and the browser only
        // starts after the looper runs. The extra 1 is the position of "vimeo.com" in
        // AppConstant.Social.URLS.
        activity.findViewById(R.id.btn_vimeo1).performClick();
        assertNull(DownloadFragment.ad_mob_interstitial);
        assertNull(nextStarted());
        waitFor(() -> true);
        Intent vimeo = nextStarted();
        assertEquals(WebViewActivity.class.getName(), vimeo.getComponent().getClassName());
        assertEquals(1, vimeo.getIntExtra("EXTRA_TYPE_DOWNLOAD", -1));

        gp.f.b.interstitials.add(new a.l.b.c.a.a0.a_2());
        DownloadFragment.LoadAdMobInterstitialAd(activity);
        int[] sites = {R.id.btn_ted1, R.id.btn_imdb1, R.id.btn_vimeo1};
        int[] indices = {5, 7, 1};
        // These three opens start the browser directly and leave the loaded interstitial unused.
        // The fourth open, on ted, uses it, which is the every-fourth cycle the test name refers
        // to.
        for (int i = 0; i < 3; i++) {
            click(activity, sites[i]);
            assertEquals(indices[i], nextStarted().getIntExtra("EXTRA_TYPE_DOWNLOAD", -1));
        }
        assertTrue(DownloadFragment.ad_mob_interstitial != null);
        click(activity, R.id.btn_ted1);
        assertNull(DownloadFragment.ad_mob_interstitial);
        assertEquals(5, nextStarted().getIntExtra("EXTRA_TYPE_DOWNLOAD", -1));

        // With the count reset but no interstitial loaded, the site still opens the browser
        // directly.
        DownloadFragment.showAdsNumberCount = DownloadFragment.showAdsNumberConstant;
        click(activity, R.id.btn_imdb1);
        assertEquals(7, nextStarted().getIntExtra("EXTRA_TYPE_DOWNLOAD", -1));
    }

    @Test
    public void socialButtonsOpenTheirDownloaderOnTheSiteOrTheCopiedLink() throws Exception {
        HomePageActivity activity = home(new Intent());
        click(activity, R.id.btn_facebook);
        Intent facebook = nextStarted();
        assertEquals(FbDowloaderActivity.class.getName(), facebook.getComponent().getClassName());
        // With no CopyIntent extra, the Facebook downloader's WebView loads the site's home page.
        FbDowloaderActivity site = Robolectric.buildActivity(FbDowloaderActivity.class, facebook).setup().get();
        assertEquals("https://www.facebook.com", shadowOf(site.webView).getLastLoadedUrl());

        // Reusing the same intent with CopyIntent added makes the downloader load that link
        // instead of the home page.
        facebook.putExtra("CopyIntent", "http://127.0.0.1:1/watch?v=1");
        FbDowloaderActivity link = Robolectric.buildActivity(FbDowloaderActivity.class, facebook).setup().get();
        assertEquals("http://127.0.0.1:1/watch?v=1", shadowOf(link.webView).getLastLoadedUrl());
    }

    @Test
    public void sharedTextGoesToItsSitesDownloaderWithTheLinkAlone() {
        // Only the URL is kept from the shared text, and an Instagram link routes to
        // InstaDownloadActivity.
        home(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "Look https://www.instagram.com/p/abc now"));
        Intent insta = nextStarted();
        assertEquals(InstaDownloadActivity.class.getName(), insta.getComponent().getClassName());
        assertEquals("https://www.instagram.com/p/abc", insta.getStringExtra("CopyIntent"));

        // The shared text may be any CharSequence, such as a SpannableString, not only a String.
        home(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, new SpannableString("Look https://www.instagram.com/p/def")));
        assertEquals("https://www.instagram.com/p/def", nextStarted().getStringExtra("CopyIntent"));

        // A link to a site with no matching downloader starts nothing.
        home(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "see https://example.com/v"));
        assertNull(nextStarted());
        assertEquals("", DownloadFragment.extractLinks("no link here"));
    }

    @Test
    public void searchBoxOpensTheBrowserOnTheAddressOrAnEncodedSearch() throws Exception {
        HomePageActivity activity = home(new Intent());
        // The first query looks like an address and the second is plain words. Each goes through
        // the dialog's SearchView submit.
        for (String text : new String[]{"www.example.com/v", "cat videos"}) {
            click(activity, R.id.tv_go_to_search);
            hub(activity).getChildFragmentManager().executePendingTransactions();
            ((SearchWebViewDialogFragment) hub(activity).getChildFragmentManager()
                    .findFragmentByTag("search_web_view_dialog")).searchView.setQuery(text, true);
        }
        // The two starts are read back latest first. Plain words become a search address with the
        // space encoded as %20.
        assertEquals("https://www.google.com/search?q=cat%20videos",
                nextStarted().getStringExtra("EXTRA_TYPE_DOWNLOAD_VIDEO_URL"));
        // A query that looks like an address is passed on as typed, without a scheme added.
        assertEquals("www.example.com/v", nextStarted().getStringExtra("EXTRA_TYPE_DOWNLOAD_VIDEO_URL"));
    }

    /**
     * Creates an empty file and registers a 65000 ms duration with the shadow retriever. The list
     * shows that as 01:05, since 65 s is 1 minute 5 seconds.
     */
    private static void video(File folder, String name) throws Exception {
        File file = new File(folder, name);
        assertTrue(file.createNewFile());
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
    }

    @Test
    public void folderListsDownloadedMp4sByNameDescendingAndPlaysOne() throws Exception {
        File folder = new File(Utility.sDownloadVideoPath);
        assertTrue(folder.mkdirs() || folder.isDirectory());
        video(folder, "a.mp4");
        video(folder, "c.mp4");
        // Only a.mp4 and c.mp4 are expected. The .txt file, a directory named d.mp4 and e.mp4 with
        // no registered duration are all left out of the list.
        new File(folder, "b.txt").createNewFile();
        new File(folder, "d.mp4").mkdir();
        new File(folder, "e.mp4").createNewFile();

        HomePageActivity activity = home(new Intent());
        click(activity, R.id.iv_download_folder);
        hub(activity).getChildFragmentManager().executePendingTransactions();
        VideoDownloadDialogFragment dialog = (VideoDownloadDialogFragment)
                hub(activity).getChildFragmentManager().findFragmentByTag("video_download_dialog");
        assertEquals(View.GONE, dialog.rvDownloading.getVisibility());
        waitFor(() -> dialog.rvDownloaded.getAdapter().getItemCount() == 2);

        video(folder, "b.mp4");
        // A change notice on the MediaStore video URI makes the dialog reload, so the newly added
        // b.mp4 appears.
        activity.getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        waitFor(() -> dialog.rvDownloaded.getAdapter().getItemCount() == 3);
        // A RecyclerView creates no child views until it is measured and laid out, so getChildAt
        // would return null without these two calls.
        dialog.rvDownloaded.measure(0, 0);
        dialog.rvDownloaded.layout(0, 0, 1000, 2000);
        View first = dialog.rvDownloaded.getChildAt(0);
        // Names are sorted in descending order, so c.mp4 is at the top and a.mp4 at the bottom.
        assertEquals("c.mp4", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("01:05", ((TextView) first.findViewById(R.id.tv_duration)).getText().toString());
        assertEquals("a.mp4", ((TextView) dialog.rvDownloaded.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
        first.performClick();
        Intent play = nextStarted();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // Clicking a row starts the player with that file's path.
        assertTrue(play.getStringExtra("EXTRA_VIDEO_URL").endsWith("/c.mp4"));
    }

    @Test
    public void nativeAdFillsTheFrameOrLeavesItEmpty() {
        // With one entry queued, the first launch fills the frame with a single NativeAdView. A
        // null icon leaves the icon view gone.
        gp.f.b.nativeAds.add(new v60("Headline", "Body", "Install", null));
        FrameLayout frame = home(new Intent()).findViewById(R.id.layout_ads);
        NativeAdView ad = (NativeAdView) frame.getChildAt(0);
        assertEquals(1, frame.getChildCount());
        assertEquals("Headline", ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals("Install", ((TextView) ad.getCallToActionView()).getText().toString());
        assertEquals(View.GONE, ad.getIconView().getVisibility());

        // A second launch, with nothing more added, leaves the frame empty.
        assertEquals(0, ((FrameLayout) home(new Intent()).findViewById(R.id.layout_ads)).getChildCount());
    }
}
