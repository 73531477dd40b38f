/* Stand-in for the ad SDK's AdListener (obfuscated name kept): a plain stand-in, the ad service is not rebuilt. */
package a.l.b.c.a;

public abstract class c_2 {
    public void onAdFailedToLoad(m_2 error) {
    }
}
