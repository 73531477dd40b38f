/* Stand-in for an internal class of the ad SDK (obfuscated name kept): a plain stand-in, the ad service is not rebuilt. The mediation adapter creator; there are no adapters here. */
package a.l.b.c.f.a;

public class s30 {
}
