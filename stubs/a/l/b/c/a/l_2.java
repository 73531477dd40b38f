/* Stand-in for the ad SDK's FullScreenContentCallback (obfuscated name kept): a plain stand-in. */
package a.l.b.c.a;

public abstract class l_2 {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(a_2 adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
