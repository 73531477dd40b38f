/* Stand-in for the ad SDK's AdLoader (obfuscated name kept): a plain stand-in, the ad service is not rebuilt. */
package a.l.b.c.a;

import android.content.Context;

import a.l.b.c.f.a.ds;
import a.l.b.c.f.a.jo;

public class e_2 {
    public final Context b;
    public final ds c_4;
    public final jo a_5;

    public e_2(Context context, ds loader, jo requestConverter) {
        b = context;
        c_4 = loader;
        a_5 = requestConverter;
    }
}
