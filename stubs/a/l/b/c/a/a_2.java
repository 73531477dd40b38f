/* Stand-in for the ad SDK's AdError (obfuscated name kept): a plain stand-in, the ad service is not rebuilt. */
package a.l.b.c.a;

public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        a = code;
        b = message;
    }
}
