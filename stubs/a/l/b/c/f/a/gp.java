/* Stand-in for an internal class of the ad SDK (obfuscated name kept): a plain stand-in, the ad service is not rebuilt. Holds the one client, gp.f.b. */
package a.l.b.c.f.a;

public class gp {
    public static final gp f = new gp();
    public final ep b = new ep();
}
