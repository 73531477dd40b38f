/* Stand-in for an internal class of the ad SDK (obfuscated name kept): a plain stand-in, the ad service is not rebuilt. The native ad loader builder. */
package a.l.b.c.f.a;

import android.os.RemoteException;

public class xp {
    final ep client;
    final String adUnitId;
    w60 nativeAdListener;
    bo adListener;

    xp(ep client, String adUnitId) {
        this.client = client;
        this.adUnitId = adUnitId;
    }

    public void U5(w60 listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void b4(bo listener) throws RemoteException {
        adListener = listener;
    }

    public ds a() throws RemoteException {
        return new ds(this);
    }
}
