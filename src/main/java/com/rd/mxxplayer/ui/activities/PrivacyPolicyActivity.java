/*
 * Shows either an about page or a privacy policy as HTML text, picked by the "ABOUT" intent extra,
 * and places a native ad below it for non-premium users. onCreate applies the saved theme, binds
 * the views and fills the title and body text. Each onResume calls loadNativeAds, which puts a
 * shimmer placeholder in frameAds, registers a success callback and a failure listener, then sends
 * the request. On success, populateUnifiedNativeAdView fills the inflated ad view. The lifecycle
 * methods and these callbacks share mContext and frameAds.
 */
package com.rd.mxxplayer.ui.activities;

import a.e.a.a.b_2;
import a.l.b.c.a.e_2;
import a.l.b.c.a.m_2;
import a.l.b.c.a.c0.c_2;
import a.l.b.c.c.k.g_2;
import a.l.b.c.f.a.bo;
import a.l.b.c.f.a.ds;
import a.l.b.c.f.a.ep;
import a.l.b.c.f.a.es;
import a.l.b.c.f.a.gp;
import a.l.b.c.f.a.jo;
import a.l.b.c.f.a.s30;
import a.l.b.c.f.a.tr;
import a.l.b.c.f.a.ur;
import a.l.b.c.f.a.v60;
import a.l.b.c.f.a.w60;
import a.l.b.c.f.a.xp;
import a.l.b.c.f.a.zo;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.rd.mxxplayer.R;
import com.rd.mxxplayer.data.utils.SettingPrefUtils;
import com.rd.mxxplayer.util.AdUtils;
import com.rd.mxxplayer.util.CoinUtils;
import com.rd.mxxplayer.util.constant.AppConstant;

public class PrivacyPolicyActivity extends AppCompatActivity {

    /**
     * Set in onCreate; loadNativeAds checks it for null before building anything.
     */
    public Context mContext;
    public String policy;
    public FrameLayout frameAds;

    @Override
    public void onBackPressed() {
        // Only finishes the activity; the back arrow registered in onCreate also routes here.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so the layout inflates with it; getThemes()
        // is used as an index, so it must lie within THEMES_STYLE.
        setTheme(AppConstant.Themes.THEMES_STYLE[new SettingPrefUtils(this).getThemes()]);
        setContentView(R.layout.activity_privacy_policy);

        mContext = this;
        frameAds = findViewById(R.id.layout_ads);
        TextView tvPolicy = findViewById(R.id.tv_pp);
        TextView tvTitle = findViewById(R.id.tv_title);

        // A missing "ABOUT" extra reads as false and gives the privacy policy; an absent key
        // yields the empty default, so the text view ends up empty.
        policy = getIntent().getBooleanExtra("ABOUT", false) ? b_2.b().c("ABOUTUS", "") : b_2.b().c("PRIVACY_POLICY", "");
        // Reads the same extra as the line above, so the title always matches the chosen text.
        tvTitle.setText(getIntent().getBooleanExtra("ABOUT", false) ? R.string.about : R.string.privacy_policy);
        tvPolicy.setText(Html.fromHtml(policy, Html.FROM_HTML_MODE_COMPACT));

        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so an ad is requested each time the screen returns to the
        // foreground; premium users never trigger a request.
        if (!CoinUtils.isPremium())
            loadNativeAds();
    }

    private void loadNativeAds() {
        if (mContext != null && frameAds != null) {
            // The shimmer is added only to an empty container, so an ad already on screen stays
            // until the new one replaces it.
            if (frameAds.getChildCount() == 0) {
                AdUtils.inflateInto(mContext, R.layout.shimmer_container_native_ads_music, null, frameAds);
            }
            // Build the native ad loader for the configured ad unit
            String adUnitId = AdUtils.getAdUnitId("NATIVE", "", mContext, "context cannot be null");
            ep adClient = gp.f.b;
            s30 adapterCreator = new s30();
            xp adLoaderBuilder = new zo(adClient, mContext, adUnitId, adapterCreator).d(mContext, false);

            // Clears whatever the container holds, the shimmer or an older ad, before adding the
            // freshly inflated ad view.
            c_2.c_3 nativeAdListener = nativeAd -> {
                if (frameAds != null) {
                    frameAds.removeAllViews();
                    NativeAdView adView = (NativeAdView) LayoutInflater.from(mContext).inflate(R.layout.custom_native_ads_music, null);
                    frameAds.addView(adView);
                    populateUnifiedNativeAdView(nativeAd, adView);
                }
            };
            // Each registration has its own try block, so a RemoteException here is logged and the
            // loader is still built.
            try {
                adLoaderBuilder.U5(new w60(nativeAdListener));
            } catch (RemoteException e) {
                g_2.B4("Failed to add google native ad listener", e);
            }
            a.l.b.c.a.c_2 adListener = new a.l.b.c.a.c_2() {
                @Override
                public void onAdFailedToLoad(m_2 loadAdError) {
                    // Emptying the container removes the shimmer; the next resume finds zero
                    // children and adds it again.
                    if (frameAds != null)
                        frameAds.removeAllViews();
                }
            };
            try {
                adLoaderBuilder.b4(new bo(adListener));
            } catch (RemoteException e) {
                g_2.B4("Failed to set AdListener.", e);
            }
            e_2 adLoader;
            try {
                // If building throws, the catch wraps the error from AdUtils.failedLoader instead,
                // so adLoader is set before the request is issued.
                adLoader = new e_2(mContext, adLoaderBuilder.a(), jo.a_5);
            } catch (RemoteException e) {
                es errorLoader = AdUtils.failedLoader("Failed to build AdLoader.", e);
                adLoader = new e_2(mContext, new ds(errorLoader), jo.a_5);
            }
            tr requestBuilder = new tr();
            ur request = AdUtils.buildRequest(requestBuilder.d, "B3EEABB8EE11C2BE770B684D95219ECB", requestBuilder);
            try {
                // If this throws, the error is only logged and the shimmer stays in place.
                adLoader.c_4.j0(adLoader.a_5.a(adLoader.b, request));
            } catch (RemoteException e) {
                g_2.h4("Failed to load ad.", e);
            }
        }
    }

    public void populateUnifiedNativeAdView(c_2 nativeAd, NativeAdView adView) {
        // Each asset below sits in its own try block, so a missing view or a failed cast skips
        // only that asset and prints the stack trace.
        AdUtils.registerAssetViews(adView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action, R.id.ad_app_icon);
        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A null body uses INVISIBLE, which keeps its layout space; the icon below uses GONE
            // and collapses instead.
            if (nativeAd.b() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {

                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.b());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (nativeAd.c() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) adView.getCallToActionView()).setText(nativeAd.c());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The icon is read through a cast to v60; an ad of another type throws
            // ClassCastException, which the catch absorbs.
            if (((v60) nativeAd).c == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(((v60) nativeAd).c.b);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (nativeAd.e() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.e());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (nativeAd.g() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.g());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (nativeAd.f() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.f().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (nativeAd.a() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called after every asset is filled, so the ad is bound to a fully populated view.
        adView.setNativeAd(nativeAd);
    }
}
