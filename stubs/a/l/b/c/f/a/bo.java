/* Stand-in for an internal class of the ad SDK (obfuscated name kept): a plain stand-in, the ad service is not rebuilt. Wraps the AdListener. */
package a.l.b.c.f.a;

import a.l.b.c.a.c_2;

public class bo {
    public final c_2 a;

    public bo(c_2 adListener) {
        a = adListener;
    }
}
