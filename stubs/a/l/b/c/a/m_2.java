/* Stand-in for the ad SDK's LoadAdError (obfuscated name kept): a plain stand-in, the ad service is not rebuilt. */
package a.l.b.c.a;

public class m_2 extends a_2 {
    public m_2(int code, String message) {
        super(code, message);
    }
}
