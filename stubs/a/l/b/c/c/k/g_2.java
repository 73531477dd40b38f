/* Stand-in for the ad SDK's logging helper (obfuscated name kept): a plain stand-in. */
package a.l.b.c.c.k;

import android.util.Log;

public final class g_2 {
    private static final String TAG = "Ads";

    public static void B4(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void h4(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
