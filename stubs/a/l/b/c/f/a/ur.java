/* Stand-in for an internal class of the ad SDK (obfuscated name kept): a plain stand-in, the ad service is not rebuilt. An ad request built from tr. */
package a.l.b.c.f.a;

import java.util.HashSet;
import java.util.Set;

public class ur {
    public final Set<String> a;

    public ur(tr builder) {
        a = new HashSet<>(builder.d);
    }
}
