/*
 * The contact screen checks that a subject and a description were typed, then passes them to an
 * email app through a chooser. On each resume, for users who are not premium, it also fills
 * frameAds with a native ad. loadNativeAds puts a shimmer placeholder in the frame and builds a
 * loader from two listeners: on success the frame is swapped for an inflated NativeAdView that
 * populateUnifiedNativeAdView fills, and on failure the frame is emptied. Both mContext and
 * frameAds are assigned in onCreate, and loadNativeAds does nothing while either is null.
 */
package com.rd.mxxplayer.ui.activities;

import a.l.b.c.a.m_2;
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

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.rd.mxxplayer.R;
import com.rd.mxxplayer.data.utils.SettingPrefUtils;
import com.rd.mxxplayer.util.AdUtils;
import com.rd.mxxplayer.util.CoinUtils;
import com.rd.mxxplayer.util.constant.AppConstant;

import java.util.Objects;

public class ContactActivity extends AppCompatActivity {
    public FrameLayout frameAds;
    public Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout takes its style; the
        // stored theme index picks an entry of THEMES_STYLE, so an index outside that array throws
        // here.
        setTheme(AppConstant.Themes.THEMES_STYLE[new SettingPrefUtils(this).getThemes()]);
        setContentView(R.layout.activity_contact_us);
        mContext = this;

        frameAds = findViewById(R.id.layout_ads);

        EditText textTitle = findViewById(R.id.TextTitle);
        EditText textDescription = findViewById(R.id.TextDescription);
        // The subject is checked first, so when both fields are empty only the subject shows an
        // error; a second tap is needed to flag the description.
        findViewById(R.id.btn_submit).setOnClickListener(view -> {
            if (TextUtils.isEmpty(textTitle.getText().toString())) {
                textTitle.setError("Please enter subject");
            } else if (TextUtils.isEmpty(textDescription.getText().toString())) {
                textDescription.setError("Please enter description");
            } else {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle mail, and
                // EXTRA_EMAIL must be a String array even for one recipient.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, textTitle.getText().toString());
                emailIntent.putExtra(Intent.EXTRA_TEXT, textDescription.getText().toString());
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(ContactActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen, so each resume issues a new ad request; premium
        // users skip ad loading entirely.
        if (!CoinUtils.isPremium()) {
            loadNativeAds();
        }
    }

    private void loadNativeAds() {

        if (mContext != null && frameAds != null) {

            // The placeholder is added only to an empty frame, so an ad still shown from an
            // earlier resume stays visible while the next request is pending.
            if (frameAds.getChildCount() == 0) {
                AdUtils.inflateInto(mContext, R.layout.shimmer_container_native_ads_music,  null,frameAds);
            }

            String googleNativeId = AdUtils.getAdUnitId("NATIVE", "", mContext, "context cannot be null");
            ep clientApi = gp.f.b;
            s30 adapterCreator = new s30();
            // A null clientApi ends the call with a NullPointerException before any loader is built.
            Objects.requireNonNull(clientApi);
            xp loaderBuilder = new zo(clientApi, mContext, googleNativeId, adapterCreator).d(mContext, false);

            // Removing all views first keeps the frame at a single child, whether it held the
            // shimmer or an earlier ad; the null check covers a callback that arrives after the
            // frame reference was cleared.
            a.l.b.c.a.c0.c_2.c_3 nativeAdListener = unifiedNativeAd -> {
                if (frameAds != null) {
                    frameAds.removeAllViews();
                    @SuppressLint("InflateParams")
                    NativeAdView adView = (NativeAdView) LayoutInflater.from(mContext)
                            .inflate(R.layout.custom_native_ads_music, null);

                    frameAds.addView(adView);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                }
            };
            try {
                loaderBuilder.U5(new w60(nativeAdListener));
            } catch (RemoteException e) {
                g_2.B4("Failed to add google native ad listener", e);
            }

            // Clearing the frame on failure stops the shimmer placeholder from staying on screen
            // when no ad arrives.
            a.l.b.c.a.c_2 adListener = new a.l.b.c.a.c_2() {
                @Override
                public void onAdFailedToLoad(m_2 adError) {
                    if (frameAds != null) {
                        frameAds.removeAllViews();
                    }
                }
            };
            try {
                loaderBuilder.b4(new bo(adListener));
            } catch (RemoteException e) {
                g_2.B4("Failed to set AdListener.", e);
            }

            a.l.b.c.a.e_2 adLoader;
            // If building throws, a loader from AdUtils.failedLoader wrapped in ds is used
            // instead, so adLoader is always assigned before the request below is sent.
            try {
                adLoader = new a.l.b.c.a.e_2(mContext, loaderBuilder.a(), jo.a_5);
            } catch (RemoteException e) {
                es fallbackLoader = AdUtils.failedLoader("Failed to build AdLoader.", e);
                adLoader = new a.l.b.c.a.e_2(mContext, new ds(fallbackLoader), jo.a_5);
            }

            tr requestBuilder = new tr();
            // The request is built by AdUtils from the builder, its d field and a fixed string.
            ur adRequest = AdUtils.buildRequest(requestBuilder.d, "B3EEABB8EE11C2BE770B684D95219ECB", requestBuilder);
            try {
                // A RemoteException while sending the request is logged and the method returns
                // normally.
                adLoader.c_4.j0(adLoader.a_5.a(adLoader.b, adRequest));
            } catch (RemoteException e) {
                g_2.h4("Failed to load ad.", e);
            }
        }
    }

    /**
     * Registers the headline, body, call-to-action and icon views on adView, copies the matching
     * assets into them, then hands the ad to the view. Each asset is set in its own try block, so
     * an exception from one (a missing view or a failed cast) is printed and the remaining assets
     * are still filled.
     */
    public void populateUnifiedNativeAdView(a.l.b.c.a.c0.c_2 nativeAd, NativeAdView adView) {
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));


        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // A null asset makes its view INVISIBLE rather than GONE, so the row keeps its space
            // and the layout does not shift between ads.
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
            // The icon is read through a cast to v60, so an ad of another type throws here and is
            // caught. Unlike the text assets, a missing icon uses GONE, which collapses its space.
            if (((v60) nativeAd).c == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        ((v60) nativeAd).c.b);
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
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.f().floatValue());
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


        // setNativeAd comes last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }
}
