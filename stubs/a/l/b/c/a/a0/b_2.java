/* Stand-in for the ad SDK's InterstitialAdLoadCallback (obfuscated name kept): a plain stand-in. */
package a.l.b.c.a.a0;

import a.l.b.c.a.m_2;

public abstract class b_2 {
    public void onAdLoaded(a_2 interstitialAd) {
    }

    public void onAdFailedToLoad(m_2 loadAdError) {
    }
}
