/* Stand-in for an internal class of the ad SDK (obfuscated name kept): a plain stand-in, the ad service is not rebuilt. The error left when an ad loader could not be built. */
package a.l.b.c.f.a;

public class es {
}
