/* Stand-in for an internal class of the ad SDK (obfuscated name kept): a plain stand-in, the ad service is not rebuilt. The ad request builder; d holds the test device ids. */
package a.l.b.c.f.a;

import java.util.HashSet;
import java.util.Set;

public class tr {
    public final Set<String> d = new HashSet<>();
}
