/* Stand-in for an internal class of the ad SDK (obfuscated name kept): a plain stand-in, the ad service is not rebuilt. Starts an ad loader builder for an ad unit. */
package a.l.b.c.f.a;

import android.content.Context;

public class zo {
    private final ep client;
    private final String adUnitId;

    public zo(ep client, Context context, String adUnitId, s30 adapterCreator) {
        this.client = client;
        this.adUnitId = adUnitId;
    }

    public xp d(Context context, boolean ignored) {
        return new xp(client, adUnitId);
    }
}
