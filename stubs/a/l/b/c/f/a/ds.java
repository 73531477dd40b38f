/*
 * Stand-in for the ad SDK's native ad loader (obfuscated name kept): a plain stand-in, the ad
 * service is not rebuilt. A load serves one native ad on offer, else answers onAdFailedToLoad.
 * Built from an es (a loader that could not be built), it loads nothing.
 */
package a.l.b.c.f.a;

import android.os.RemoteException;

import a.l.b.c.a.m_2;

public class ds {
    private final xp builder;

    public ds(es error) {
        builder = null;
    }

    ds(xp builder) {
        this.builder = builder;
    }

    public void j0(ur request) throws RemoteException {
        if (builder == null) {
            return;
        }
        v60 ad = builder.client.nativeAds.poll();
        if (ad != null && builder.nativeAdListener != null) {
            builder.nativeAdListener.a.a(ad);
        } else if (ad == null && builder.adListener != null) {
            builder.adListener.a.onAdFailedToLoad(new m_2(3, "No fill."));
        }
    }
}
