/*
 * Stand-in for the ad SDK's client (obfuscated name kept): a plain stand-in, the ad service is not
 * rebuilt. It holds the ads a caller has put on offer; each load takes one.
 */
package a.l.b.c.f.a;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ep {
    public final Queue<v60> nativeAds = new ConcurrentLinkedQueue<>();
    public final Queue<a.l.b.c.a.a0.a_2> interstitials = new ConcurrentLinkedQueue<>();
}
