/*
 * Runs a download hub screen whose buttons, shared text and search box each lead to another
 * screen, with interstitial and native ads placed around those moves for non-premium users. Site
 * buttons and recognized shared links go through openDownload, which starts a site-specific screen
 * at once with the copied link. Web-page buttons and other ids pass through checkAndShowAds, where
 * a static counter and the interstitial held in ad_mob_interstitial decide whether an ad comes
 * first. onResume refills that interstitial and the native ad in frameAds each time the fragment
 * returns.
 */
package com.rd.mxxplayer.ui.fragments.download;

import a.e.a.a.b_2;
import a.l.b.c.a.a0.a_2;
import a.l.b.c.a.c0.c_2;
import a.l.b.c.a.e_2;
import a.l.b.c.a.f_2;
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

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.rd.mxxplayer.R;
import com.rd.mxxplayer.downloader.news.activity.FbDowloaderActivity;
import com.rd.mxxplayer.downloader.news.activity.InstaDownloadActivity;
import com.rd.mxxplayer.downloader.news.activity.TikTokDownloadActivity;
import com.rd.mxxplayer.downloader.news.activity.TwitterDownloadActivity;
import com.rd.mxxplayer.downloader.news.util.ClipboardListener;
import com.rd.mxxplayer.ui.activities.DownloadActivity;
import com.rd.mxxplayer.ui.activities.WebViewActivity;
import com.rd.mxxplayer.util.AdUtils;
import com.rd.mxxplayer.util.CoinUtils;
import com.rd.mxxplayer.util.constant.AppConstant;

import java.util.regex.Matcher;

public class DownloadFragment extends Fragment {
    /**
     * Static, so every instance and every checkAndShowAds call share one interstitial. It is null
     * until a load succeeds, after a failed load, and once it has been shown.
     */
    public static a_2 ad_mob_interstitial;
    public static f_2 interstitial_adRequest;
    public Context mContext;
    public Unbinder mUnbinder;
    public ClipboardManager clipBoard;
    public ClipboardListener clipListener;
    public static final int showAdsNumberConstant = 3;
    /**
     * Shared across instances and starting equal to showAdsNumberConstant, so the very first
     * checkAndShowAds call already passes the threshold.
     */
    public static int showAdsNumberCount = showAdsNumberConstant;
    public FrameLayout frameAds;
    /**
     * CopyValue is the link that openDownload sends as the CopyIntent extra. CopyKey holds the
     * last extra key read from the launching intent.
     */
    public String CopyKey = "";
    public String CopyValue = "";

    public static DownloadFragment newInstance() {
        DownloadFragment fragment = new DownloadFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fresh request on each call. The callback leaves ad_mob_interstitial either holding
     * the loaded object or null, so a failed reload also drops an older one. An exception while
     * starting the load is printed, and the field keeps its prior value.
     */
    public static void LoadAdMobInterstitialAd(final Context context) {
        try {
            f_2.a_2 builder = new f_2.a_2();
            interstitial_adRequest = new f_2(builder);
            a_2.a(context, b_2.b().c("INTER", ""), interstitial_adRequest, new a.l.b.c.a.a0.b_2() {
                @Override
                public void onAdLoaded(a_2 interstitialAd) {
                    ad_mob_interstitial = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(m_2 loadAdError) {
                    ad_mob_interstitial = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Substrings are checked in a fixed order and the first match wins, so text containing both
     * "instagram.com" and "fb" opens Instagram (3). Text matching no site opens nothing. For
     * example, a tiktok.com video link fails the first two checks and calls openDownload(4).
     */
    private void callText(String callText) {
        try {
            if (callText.contains("instagram.com")) {
                openDownload(3);
            } else if (callText.contains("facebook.com") || callText.contains("fb")) {
                openDownload(2);
            } else if (callText.contains("tiktok.com")) {
                openDownload(4);
            } else if (callText.contains("twitter.com")) {
                openDownload(6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts each navigation that passes through here, and only calls past the threshold from
     * non-premium users take the ad path, after which the count restarts at 0. Trace: the count
     * starts at 3, and the first call makes it 4 > 3, so it takes the ad path. The next three
     * calls reach 1, 2 and 3 and open the screen directly, and the fifth call reaches 4 again.
     * context must be an Activity when an ad is held, because it is cast for showing.
     */
    public static void checkAndShowAds(final Context context, final Intent intent) {
        showAdsNumberCount = showAdsNumberCount + 1;

        if (showAdsNumberCount > showAdsNumberConstant && !CoinUtils.isPremium()) {
            if (ad_mob_interstitial != null) {
                // The callback is attached before showing. So when an ad is held, the intent is
                // started from onAdDismissedFullScreenContent or
                // onAdFailedToShowFullScreenContent, not right away.
                ad_mob_interstitial.b(new a.l.b.c.a.l_2() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the field once the ad is shown means later calls see null and
                        // open screens directly until another load succeeds.
                        ad_mob_interstitial = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(a.l.b.c.a.a_2 adError) {
                        AppConstant.is_show_open_ad = true;
                        context.startActivity(intent);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The flag is turned off while the interstitial is up and back on once it
                        // is dismissed or fails to show.
                        AppConstant.is_show_open_ad = true;
                        context.startActivity(intent);
                    }

                });
            }
            if (ad_mob_interstitial != null) {
                ad_mob_interstitial.c((Activity) context);
                AppConstant.is_show_open_ad = false;
            } else {
                // No ad ready, open the screen directly
                context.startActivity(intent);
            }
            // The count resets even when no interstitial was held, so the next ad attempt again
            // waits until the fourth call.
            showAdsNumberCount = 0;
        } else {
            // Premium users always go straight to the screen, and for them the count keeps rising
            // without being reset.
            context.startActivity(intent);
        }
    }

    /**
     * Returns the first WEB_URL match found anywhere in text, or "" when there is none. For
     * example, a sentence with a link in the middle yields just the link.
     */
    public static String extractLinks(String text) {
        Matcher m = Patterns.WEB_URL.matcher(text);
        String url = "";
        if (m.find()) {
            url = m.group();
        }
        return url;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_download, container, false);
        // mUnbinder is kept so onDestroyView can unbind once for this bind. A second unbind on the
        // same binding throws.
        mUnbinder = ButterKnife.bind(this, rootView);
        frameAds = rootView.findViewById(R.id.layout_ads);
        // mContext is set in onAttach, which runs before onCreateView, so it is available here.
        this.clipBoard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each extra of the launching intent is routed through callText, so several matching
        // extras can start several screens. CopyValue keeps only the link from EXTRA_TEXT, and any
        // other key resets it to "" first. Shared text may be styled, so it is read as a char
        // sequence; an extra that is no text reads as "null", which matches no site.
        if (requireActivity().getIntent().getExtras() != null) {
            for (String key : requireActivity().getIntent().getExtras().keySet()) {
                CopyKey = key;
                String value = String.valueOf(requireActivity().getIntent().getExtras().getCharSequence(key));
                if (CopyKey.equals("android.intent.extra.TEXT")) {
                    CopyValue = extractLinks(value);
                } else {
                    CopyValue = "";
                }
                callText(value);
            }
        }
        if (clipBoard != null) {
            // The listener is stored in clipListener because the removal in onDestroyView needs
            // the same instance. Its handler does nothing when the clip changes.
            clipBoard.addPrimaryClipChangedListener(clipListener = new ClipboardListener() {
                @Override
                public void onPrimaryClipChanged() {

                }
            });
        }


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding detaches the button listeners from the destroyed view. It relies on
        // onCreateView having assigned mUnbinder.
        mUnbinder.unbind();
        if (clipBoard != null) {
            clipBoard.removePrimaryClipChangedListener(clipListener);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Buttons with ids 1, 5 and 7 go to openWebPage, and those with ids 2, 3, 4 and 6 go to
     * openDownload.
     */
    @OnClick(R.id.btn_vimeo1)
    public void vimeoClick() {
        openWebPage(1); //vimeo
    }

    @OnClick(R.id.btn_facebook)
    public void facebookClick() {
        openDownload(2);
    }

    @OnClick(R.id.btn_instagram)
    public void instagramClick() {
        openDownload(3);
    }

    @OnClick(R.id.btn_tiktok)
    public void tiktokClick() {
        openDownload(4);
    }

    @OnClick(R.id.btn_ted1)
    public void tedClick() {
        openWebPage(5); //ted
    }

    @OnClick(R.id.btn_twitter1)
    public void twitterClick() {
        openDownload(6);
    }

    @OnClick(R.id.btn_imdb1)
    public void imdbClick() {
        openWebPage(7); //imdb
    }

    @OnClick(R.id.tv_go_to_search)
    public void searchClick() {
        // matches() requires the whole text to be a URL, unlike extractLinks, which accepts a URL
        // inside other text. Any other input becomes a search query: "cat videos" is encoded as
        // "cat%20videos" and appended to the search URL. Neither branch passes through
        // checkAndShowAds.
        SearchWebViewDialogFragment dialog = SearchWebViewDialogFragment.newInstance("", text -> {
            if (Patterns.WEB_URL.matcher(text).matches()) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("EXTRA_TYPE_DOWNLOAD_VIDEO_URL", text);
                startActivity(intent);
            } else {
                String url = "https://www.google.com/search?q=" + Uri.encode(text);
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("EXTRA_TYPE_DOWNLOAD_VIDEO_URL", url);
                startActivity(intent);
            }
        });
        dialog.show(getChildFragmentManager(), "search_web_view_dialog");
    }

    @OnClick(R.id.iv_download_folder)
    public void onFolderDownloadClick() {
        VideoDownloadDialogFragment dialog = VideoDownloadDialogFragment.newInstance(true);
        dialog.show(getChildFragmentManager(), "video_download_dialog");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads reload on every resume for non-premium users, so returning from a screen opened
        // after an interstitial refills ad_mob_interstitial.
        if(!CoinUtils.isPremium()){
            loadNativeAds();
            LoadAdMobInterstitialAd(mContext);
        }
        this.clipBoard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Ids 2, 3, 4 and 6 start a site screen at once with CopyValue as the CopyIntent extra and
     * skip checkAndShowAds. CopyValue is "" unless a shared EXTRA_TEXT link was read. Any other id
     * opens DownloadActivity with the id as EXTRA_TYPE_DOWNLOAD, subject to the ad check.
     */
    public void openDownload(int downloadId) {
        if (downloadId == 2) {
            Intent intent = new Intent(requireActivity(), FbDowloaderActivity.class);
            intent.putExtra("CopyIntent", CopyValue);
            startActivity(intent);
        } else if (downloadId == 3) {
            Intent intent = new Intent(requireActivity(), InstaDownloadActivity.class);
            intent.putExtra("CopyIntent", CopyValue);
            startActivity(intent);
        } else if (downloadId == 4) {
            Intent intent = new Intent(requireActivity(), TikTokDownloadActivity.class);
            intent.putExtra("CopyIntent", CopyValue);
            startActivity(intent);
        } else if (downloadId == 6) {
            Intent intent = new Intent(requireActivity(), TwitterDownloadActivity.class);
            intent.putExtra("CopyIntent", CopyValue);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, DownloadActivity.class);
            intent.putExtra("EXTRA_TYPE_DOWNLOAD", downloadId);

            checkAndShowAds(mContext, intent);
        }
    }

    public void openWebPage(int webId) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("EXTRA_TYPE_DOWNLOAD", webId);
        checkAndShowAds(mContext, intent);
    }

    /**
     * Does nothing until onAttach and onCreateView have set mContext and frameAds. The placeholder
     * is added only to an empty frame, so repeated resumes do not stack placeholders. A loaded ad
     * replaces whatever the frame holds, and a failed load empties the frame so no placeholder
     * lingers.
     */
    private void loadNativeAds() {
        if (mContext != null) {
            if (frameAds != null) {
                if (frameAds.getChildCount() == 0) {
                    View mShimmerViewContainer = LayoutInflater.from(mContext).inflate(R.layout.shimmer_container_native_ads_music, null, false);
                    frameAds.addView(mShimmerViewContainer);
                }

                String adUnitId = AdUtils.getAdUnitId("NATIVE", "", mContext, "context cannot be null");
                ep clientApi = gp.f.b;
                s30 adapterCreator = new s30();
                // The native-ad callback and the failure listener are both attached to this
                // builder. A RemoteException at either step goes to g_2.B4, and setup continues
                // with the next step.
                xp adLoaderBuilder = new zo(clientApi, mContext, adUnitId, adapterCreator).d(mContext, false);

                // Each loaded ad clears the frame and inflates a new ad view, so only the latest
                // ad is displayed.
                c_2.c_3 nativeAdListener = nativeAd -> {
                    if (frameAds != null) {
                        frameAds.removeAllViews();
                        NativeAdView adView = (NativeAdView) LayoutInflater.from(mContext).inflate(R.layout.custom_native_ads_music, null);
                        frameAds.addView(adView);
                        populateUnifiedNativeAdView(nativeAd, adView);
                    }
                };
                try {
                    adLoaderBuilder.U5(new w60(nativeAdListener));
                } catch (RemoteException e) {
                    g_2.B4("Failed to add google native ad listener", e);
                }

                a.l.b.c.a.c_2 adListener = new a.l.b.c.a.c_2() {
                    @Override
                    public void onAdFailedToLoad(m_2 error) {
                        if (frameAds != null) {
                            frameAds.removeAllViews();
                        }
                    }
                };
                try {
                    adLoaderBuilder.b4(new bo(adListener));
                } catch (RemoteException e) {
                    g_2.B4("Failed to set AdListener.", e);
                }

                e_2 adLoader;
                try {
                    // If building the loader throws, AdUtils.failedLoader supplies a fallback, so
                    // adLoader is always assigned and the request below still runs.
                    adLoader = new e_2(mContext, adLoaderBuilder.a(), jo.a_5);
                } catch (RemoteException e) {
                    es fallbackLoader = AdUtils.failedLoader("Failed to build AdLoader.", e);
                    adLoader = new e_2(mContext, new ds(fallbackLoader), jo.a_5);
                }

                // Ad request with a registered test device
                tr requestBuilder = new tr();
                ur request = AdUtils.buildRequest(requestBuilder.d, "B3EEABB8EE11C2BE770B684D95219ECB", requestBuilder);
                try {
                    adLoader.c_4.j0(adLoader.a_5.a(adLoader.b, request));
                } catch (RemoteException e) {
                    g_2.h4("Failed to load ad.", e);
                }
            }
        }
    }

    /**
     * Registers four asset views, fills each asset in its own try block so one failure leaves the
     * rest filled, and calls setNativeAd last, after every view is set. A null asset hides its
     * view with INVISIBLE, which keeps its layout space. The icon is the exception: it uses GONE
     * and frees its space.
     */
    public void populateUnifiedNativeAdView(c_2 nativeAd, NativeAdView adView) {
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
            if (((v60) nativeAd).c == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(((v60) nativeAd).c.b);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The price, store, rating and advertiser views are read back from adView without being
        // registered in this method. If any of them is null, the call throws and only that block
        // is skipped.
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

        adView.setNativeAd(nativeAd);
    }
}
