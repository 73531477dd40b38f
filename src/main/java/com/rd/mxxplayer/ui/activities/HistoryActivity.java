/*
 * Shows the history list in a HistoryFragment under a title chosen by the "TYPE" extra. On each
 * resume, for users who are not premium, it loads an interstitial into ad_mob_interstitial.
 * ShowAdMobInterstitialAd displays that ad only if one has loaded, clears the field once it is
 * shown, and sets AppConstant.is_show_open_ad to false while it is on screen and back to true on
 * dismissal.
 */
package com.rd.mxxplayer.ui.activities;

import a.e.a.a.b_2;
import a.l.b.c.a.l_2;
import a.l.b.c.a.m_2;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.rd.mxxplayer.R;
import com.rd.mxxplayer.data.utils.SettingPrefUtils;
import com.rd.mxxplayer.ui.fragments.HistoryFragment;
import com.rd.mxxplayer.util.CoinUtils;
import com.rd.mxxplayer.util.constant.AppConstant;

public class HistoryActivity extends AppCompatActivity {

	public a.l.b.c.a.f_2 interstitial_adRequest;
	public a.l.b.c.a.a0.a_2 ad_mob_interstitial;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(AppConstant.Themes.THEMES_STYLE[new SettingPrefUtils(this).getThemes()]);
		setContentView(R.layout.activity_history);
		// Callers must pass "TYPE": if it is missing, type is null and type.equals throws. Any value
		// other than "watched" shows the history title.
		String type = getIntent().getStringExtra("TYPE");
		TextView txtTitle = findViewById(R.id.tv_title);
		if (type.equals("watched")){
			txtTitle.setText(R.string.watched_media);
		}else{
			txtTitle.setText(R.string.history);
		}

		// A recreated activity gets its fragment back from the saved state.
		if (savedInstanceState == null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.frame, HistoryFragment.newInstance(), "history");
			transaction.commit();
		}

		// This listener and the one installed by HistoryActivity_ViewBinding both close the screen
		// on iv_back.
		findViewById(R.id.iv_back).setOnClickListener(view -> finish());
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!CoinUtils.isPremium()){
			LoadAdMobInterstitialAd();
		}
	}

	@OnClick(R.id.iv_back) public void onBackClick(){
		finish();
	}

	/**
	 * A fresh request is built on each call; a failed load resets ad_mob_interstitial to null, and
	 * any exception while starting the load is printed rather than thrown.
	 */
	private void LoadAdMobInterstitialAd() {
		try {
			a.l.b.c.a.f_2.a_2 builder = new a.l.b.c.a.f_2.a_2();

			interstitial_adRequest = new a.l.b.c.a.f_2(builder);


			String unit_id = b_2.b().c("INTER", "");

			a.l.b.c.a.a0.a_2.a(HistoryActivity.this, unit_id, interstitial_adRequest, new a.l.b.c.a.a0.b_2() {
				@Override
				public void onAdLoaded(a.l.b.c.a.a0.a_2 interstitialAd) {
					ad_mob_interstitial = interstitialAd;
				}

				@Override
				public void onAdFailedToLoad(m_2 loadAdError) {
					ad_mob_interstitial = null;
				}
			});


		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The callback is registered before the show call so it is in place when the ad appears.
	 * Clearing the field in onAdShowedFullScreenContent makes a later call skip both blocks until
	 * a new ad loads.
	 */
	private void ShowAdMobInterstitialAd() {

		if (ad_mob_interstitial != null) {


			ad_mob_interstitial.b(new l_2() {
				@Override
				public void onAdDismissedFullScreenContent() {
					AppConstant.is_show_open_ad=true;
				}

				@Override
				public void onAdFailedToShowFullScreenContent(a.l.b.c.a.a_2 adError) {
					// Called when ad fails to show.
					Log.e("TAG", "The ad failed to show.");
				}

				@Override
				public void onAdShowedFullScreenContent() {
					// Set the ad reference to null so you don't show the ad a second time.

					ad_mob_interstitial = null;
					Log.e("TAG", "The ad was shown.");
				}
			});
		}

		if (ad_mob_interstitial != null) {

			ad_mob_interstitial.c(HistoryActivity.this);
			AppConstant.is_show_open_ad=false;
		}
	}
}
