/*
 * Stand-in for the ad SDK's InterstitialAd (obfuscated name kept): a plain stand-in, the ad service
 * is not rebuilt. A load takes one interstitial that a caller has put on offer (gp.f.b.interstitials);
 * with none it answers onAdFailedToLoad. There is no ad screen: showing reports the ad shown, then
 * dismissed on the main looper.
 */
package a.l.b.c.a.a0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import a.l.b.c.a.f_2;
import a.l.b.c.a.l_2;
import a.l.b.c.a.m_2;
import a.l.b.c.f.a.gp;

public class a_2 {
    private l_2 callback;

    public static void a(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        a_2 ad = gp.f.b.interstitials.poll();
        if (ad != null) {
            loadCallback.onAdLoaded(ad);
        } else {
            loadCallback.onAdFailedToLoad(new m_2(3, "No fill."));
        }
    }

    public void b(l_2 fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    public void c(Activity activity) {
        l_2 shown = callback;
        if (shown != null) {
            shown.onAdShowedFullScreenContent();
            new Handler(Looper.getMainLooper()).post(shown::onAdDismissedFullScreenContent);
        }
    }
}
