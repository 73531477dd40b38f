/*
 * Applies the stored theme and shows the coin balance kept by CoinUtils. Each tap on the spin
 * button picks one of the six PRIZES entries with equal chance, adds it to the balance, then
 * refreshes both the prize and total labels.
 */
package com.rd.mxxplayer.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rd.mxxplayer.R;
import com.rd.mxxplayer.data.utils.SettingPrefUtils;
import com.rd.mxxplayer.util.CoinUtils;
import com.rd.mxxplayer.util.constant.AppConstant;

import java.util.Random;

/**
 * The bonus wheel: each spin wins a random prize of coins.
 */
public class BonusWheelActivity extends AppCompatActivity {
    public static final int[] PRIZES = {10, 20, 50, 100, 200, 500};
    private final Random mRandom = new Random();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but before setContentView so the layout inflates in the stored
        // theme; the stored index must be valid for THEMES_STYLE or this throws.
        setTheme(AppConstant.Themes.THEMES_STYLE[new SettingPrefUtils(this).getThemes()]);
        setContentView(R.layout.activity_bonus_wheel);
        TextView tvPrize = findViewById(R.id.tv_prize);
        TextView tvTotal = findViewById(R.id.tv_total_coin);
        tvTotal.setText(String.valueOf(CoinUtils.getCoins(this)));
        findViewById(R.id.btn_spin).setOnClickListener(v -> {
            int prize = PRIZES[mRandom.nextInt(PRIZES.length)];
            CoinUtils.addCoins(this, prize);
            tvPrize.setText(getString(R.string.you_won, prize));
            // Reads the balance back from CoinUtils rather than adding locally, so the label shows
            // exactly what was stored.
            tvTotal.setText(String.valueOf(CoinUtils.getCoins(this)));
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
