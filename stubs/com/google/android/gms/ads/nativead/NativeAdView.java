/*
 * Stand-in for the ad SDK's NativeAdView: a plain FrameLayout that a layout can hold and that
 * remembers its asset views and its ad. The ad service is not rebuilt.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import a.l.b.c.a.c0.c_2;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private c_2 nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    /**
     * This stub always gives null for price, store, star rating and advertiser views and has no
     * setters for them, unlike the SDK's NativeAdView, which returns the views registered for
     * them.
     */
    public View getPriceView() {
        return null;
    }

    public View getStoreView() {
        return null;
    }

    public View getStarRatingView() {
        return null;
    }

    public View getAdvertiserView() {
        return null;
    }

    public void setNativeAd(c_2 ad) {
        nativeAd = ad;
    }

    public c_2 getNativeAd() {
        return nativeAd;
    }
}
