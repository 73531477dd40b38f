package com.rd.mxxplayer.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's coins, and the premium check that turns the ads off.
 */
public class CoinUtils {
    private static final String KEY_COINS = "coins";
    /** Nothing in the app sells premium. */
    static boolean premium = false;

    public static boolean isPremium() {
        return premium;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("coins", Context.MODE_PRIVATE);
    }

    public static int getCoins(Context context) {
        return prefs(context).getInt(KEY_COINS, 0);
    }

    public static void addCoins(Context context, int coins) {
        prefs(context).edit().putInt(KEY_COINS, getCoins(context) + coins).apply();
    }

    /** Takes the coins when there are enough and answers whether it did. */
    public static boolean useCoins(Context context, int coins) {
        if (getCoins(context) < coins) {
            return false;
        }
        addCoins(context, -coins);
        return true;
    }
}
