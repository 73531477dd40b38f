/* Stand-in for an internal class of the ad SDK (obfuscated name kept): a plain stand-in, the ad service is not rebuilt. Wraps the native ad listener. */
package a.l.b.c.f.a;

import a.l.b.c.a.c0.c_2;

public class w60 {
    public final c_2.c_3 a;

    public w60(c_2.c_3 listener) {
        a = listener;
    }
}
