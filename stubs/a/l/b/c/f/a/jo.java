/* Stand-in for an internal class of the ad SDK (obfuscated name kept): a plain stand-in, the ad service is not rebuilt. Turns an ad request into the form the loader sends. */
package a.l.b.c.f.a;

import android.content.Context;

public class jo {
    public static final jo a_5 = new jo();

    public ur a(Context context, ur request) {
        return request;
    }
}
