/*
 * Static helpers for ad views: inflating a layout into a frame and registering the headline, body,
 * call-to-action and icon views of a NativeAdView by id, plus three wrappers that pass their
 * arguments on to other calls.
 */
package com.rd.mxxplayer.util;

import a.e.a.a.b_2;
import a.l.b.c.c.k.g_2;
import a.l.b.c.f.a.es;
import a.l.b.c.f.a.tr;
import a.l.b.c.f.a.ur;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;
import java.util.Set;

/**
 * The app's helpers for its ad screens.
 */
public final class AdUtils {
    public static void inflateInto(Context context, int layoutId, ViewGroup root, FrameLayout frame) {
        // attachToRoot is false, so root only supplies layout parameters and the view ends up
        // inside frame alone.
        frame.addView(LayoutInflater.from(context).inflate(layoutId, root, false));
    }

    public static String getAdUnitId(String key, String defaultValue, Context context, String message) {
        // A null context fails here with a NullPointerException carrying message; the context is
        // not otherwise used.
        Objects.requireNonNull(context, message);
        return b_2.b().c(key, defaultValue);
    }

    public static es failedLoader(String message, Exception exception) {
        g_2.B4(message, exception);
        return new es();
    }

    public static ur buildRequest(Set<String> testDevices, String deviceId, tr builder) {
        // The given set is changed in place: deviceId is added before the builder is wrapped.
        testDevices.add(deviceId);
        return new ur(builder);
    }

    public static void registerAssetViews(NativeAdView adView, int headlineId, int bodyId, int callToActionId, int iconId) {
        // Each id is looked up inside adView; an id it doesn't contain registers null for that
        // asset.
        adView.setHeadlineView(adView.findViewById(headlineId));
        adView.setBodyView(adView.findViewById(bodyId));
        adView.setCallToActionView(adView.findViewById(callToActionId));
        adView.setIconView(adView.findViewById(iconId));
    }
}
