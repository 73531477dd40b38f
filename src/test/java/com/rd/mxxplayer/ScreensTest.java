/*
 * Robolectric tests for the contact, privacy policy or about, and history screens. The gp.f.b
 * lists are emptied before each test so that only the entries a test adds are present. Started
 * activities are read with Support.nextStarted and toasts with ShadowToast.
 */
package com.rd.mxxplayer;

import static com.rd.mxxplayer.Support.nextStarted;
import static com.rd.mxxplayer.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.rd.mxxplayer.data.utils.SettingPrefUtils;
import com.rd.mxxplayer.ui.activities.ContactActivity;
import com.rd.mxxplayer.ui.activities.HistoryActivity;
import com.rd.mxxplayer.ui.activities.PrivacyPolicyActivity;

import a.e.a.a.b_2;
import a.l.b.c.f.a.gp;
import a.l.b.c.f.a.v60;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void clearAds() {
        gp.f.b.nativeAds.clear();
        gp.f.b.interstitials.clear();
    }

    @Test
    public void contactSendsTheMessageOnlyWithSubjectAndDescription() {
        ContactActivity activity = Robolectric.setupActivity(ContactActivity.class);
        EditText subject = activity.findViewById(R.id.TextTitle);
        EditText description = activity.findViewById(R.id.TextDescription);

        // The subject is checked before the description, and nothing starts until both are filled.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter subject", subject.getError().toString());
        subject.setText("Hello");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter description", description.getError().toString());
        assertNull(nextStarted());

        description.setText("It works");
        activity.findViewById(R.id.btn_submit).performClick();
        // The started intent is a chooser that wraps the email intent in EXTRA_INTENT. The
        // message/rfc822 type narrows the choices to mail apps.
        Intent email = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals("support@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Hello", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("It works", email.getStringExtra(Intent.EXTRA_TEXT));

        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for intents that
        // no activity matches. This mimics a device with no mail app, which the screen reports
        // with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactShowsTheNativeAdOrAnEmptyFrame() {
        // A null body makes the body view invisible rather than gone, while the headline is still
        // shown.
        gp.f.b.nativeAds.add(new v60("Headline", null, "Open", null));
        FrameLayout frame = Robolectric.setupActivity(ContactActivity.class).findViewById(R.id.layout_ads);
        NativeAdView ad = (NativeAdView) frame.getChildAt(0);
        assertEquals("Headline", ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals(android.view.View.INVISIBLE, ad.getBodyView().getVisibility());
        // A second launch, with no entry left to use, keeps its frame empty.
        assertEquals(0, ((FrameLayout) Robolectric.setupActivity(ContactActivity.class)
                .findViewById(R.id.layout_ads)).getChildCount());
    }

    @Test
    public void privacyPolicyOrAboutShowsTheConfiguredText() throws Exception {
        b_2.b().a("{\"entries\": {\"PRIVACY_POLICY\": \"<b>We keep nothing</b>\", \"ABOUTUS\": \"Made by us\"}}");
        PrivacyPolicyActivity policy = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        // The PRIVACY_POLICY entry is rendered as HTML, so the <b> tags do not appear in the text.
        assertEquals("We keep nothing", ((TextView) policy.findViewById(R.id.tv_pp)).getText().toString());
        assertEquals(policy.getString(R.string.privacy_policy), ((TextView) policy.findViewById(R.id.tv_title)).getText().toString());
        policy.findViewById(R.id.iv_back).performClick();
        assertTrue(policy.isFinishing());

        // The ABOUT extra switches both the body text and the title to the about content.
        PrivacyPolicyActivity about = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                new Intent().putExtra("ABOUT", true)).setup().get();
        assertEquals("Made by us", ((TextView) about.findViewById(R.id.tv_pp)).getText().toString());
        assertEquals(about.getString(R.string.about), ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void historyShowsTheWatchedVideosNewestFirstAndPlaysOne() throws Exception {
        SettingPrefUtils settings = new SettingPrefUtils(RuntimeEnvironment.getApplication());
        // old.mp4 is watched before new.mp4, and the screen is expected to list them newest first.
        settings.addWatched("http://127.0.0.1/old.mp4");
        settings.addWatched("http://127.0.0.1/new.mp4");
        // Theme index 2 maps to AppTheme_Green in AppConstant.Themes.THEMES_STYLE, so colorPrimary
        // below resolves to green.
        settings.setThemes(2);
        gp.f.b.interstitials.add(new a.l.b.c.a.a0.a_2());

        HistoryActivity watched = Robolectric.buildActivity(HistoryActivity.class,
                new Intent().putExtra("TYPE", "watched")).setup().get();
        assertEquals(watched.getString(R.string.watched_media), ((TextView) watched.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(watched.ad_mob_interstitial);
        TypedValue primary = new TypedValue();
        watched.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(ContextCompat.getColor(watched, R.color.green), primary.data);

        RecyclerView list = watched.findViewById(R.id.rv_history);
        // The adapter is set later on the main looper, so the test waits for it before laying out.
        waitFor(() -> list.getAdapter() != null);
        // Measure and layout make the RecyclerView create the row views read below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("http://127.0.0.1/new.mp4", ((TextView) list.getChildAt(0)).getText().toString());
        // The second row holds old.mp4, and clicking it starts the player with that address.
        list.getChildAt(1).performClick();
        assertEquals("http://127.0.0.1/old.mp4", nextStarted().getStringExtra("EXTRA_VIDEO_URL"));
        watched.findViewById(R.id.iv_back).performClick();
        assertTrue(watched.isFinishing());

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                new Intent().putExtra("TYPE", "history")).setup().recreate().get();
        assertEquals(history.getString(R.string.history), ((TextView) history.findViewById(R.id.tv_title)).getText().toString());
        assertNull(history.ad_mob_interstitial);
        assertEquals(1, ((FrameLayout) history.findViewById(R.id.frame)).getChildCount());
    }
}
