/*
 * Tests ThemesDialogFragment as opened from HomePageActivity: redeeming theme pages priced by
 * AppConstant.Themes.THEMES_PRICE, using a theme, and collecting coins from the bonus wheel.
 * Clicks are re-enabled before each test. openThemes and showPage drain the main looper so the
 * dialog's views already reflect the current page when asserted.
 */
package com.rd.mxxplayer;

import static com.rd.mxxplayer.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rd.mxxplayer.data.utils.SettingPrefUtils;
import com.rd.mxxplayer.ui.activities.BonusWheelActivity;
import com.rd.mxxplayer.ui.activities.HomePageActivity;
import com.rd.mxxplayer.ui.fragments.ThemesDialogFragment;
import com.rd.mxxplayer.util.CoinUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ThemesDialogFragmentTest {
    @Before
    public void enableClicks() throws Exception {
        Support.enableClicks();
    }

    private static ThemesDialogFragment openThemes(HomePageActivity activity) throws Exception {
        activity.findViewById(R.id.btn_themes).performClick();
        // Showing a dialog fragment commits a transaction that runs later, so it is executed here
        // before the tag lookup.
        activity.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> true);
        return (ThemesDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("themes_dialog");
    }

    private static void showPage(ThemesDialogFragment dialog, int page) throws Exception {
        // Passing false switches pages without animation, so the page change takes effect before
        // the looper is drained.
        dialog.viewPagerTheme.setCurrentItem(page, false);
        waitFor(() -> true);
    }

    @Test
    public void redeemUnlocksAThemeWithEnoughCoinsOnly() throws Exception {
        HomePageActivity activity = Robolectric.setupActivity(HomePageActivity.class);
        // With 150 coins, page 2 costs THEMES_PRICE[2] = 200 and is refused, while page 1 costs
        // 100 and leaves 150 - 100 = 50.
        CoinUtils.addCoins(activity, 150);
        ThemesDialogFragment dialog = openThemes(activity);
        assertEquals(activity.getString(R.string.theme_orange), dialog.tvThemeName.getText().toString());
        // Page 0 is the free orange theme that is in use, so there is no redeem button on it.
        assertEquals(activity.getString(R.string.in_use), dialog.tvUse.getText().toString());
        assertEquals(View.GONE, dialog.btnRedeem.getVisibility());
        assertEquals("150", dialog.tvTotalCoin.getText().toString());

        showPage(dialog, 2);
        assertEquals(View.VISIBLE, dialog.btnRedeem.getVisibility());
        assertEquals(View.GONE, dialog.tvUse.getVisibility());
        assertEquals("200", dialog.tvRedeem.getText().toString());
        dialog.btnRedeem.performClick();
        assertEquals(activity.getString(R.string.not_enough_coins), ShadowToast.getTextOfLatestToast());
        assertEquals(150, CoinUtils.getCoins(activity));
        assertEquals(View.VISIBLE, dialog.btnRedeem.getVisibility());

        showPage(dialog, 1);
        assertEquals(activity.getString(R.string.theme_blue), dialog.tvThemeName.getText().toString());
        dialog.btnRedeem.performClick();
        assertEquals(50, CoinUtils.getCoins(activity));
        assertEquals("50", dialog.tvTotalCoin.getText().toString());
        assertEquals(View.GONE, dialog.btnRedeem.getVisibility());
        assertEquals(activity.getString(R.string.use), dialog.tvUse.getText().toString());
    }

    @Test
    public void useStoresTheThemeAndRecreatesTheScreen() throws Exception {
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity before = controller.get();
        SettingPrefUtils settings = new SettingPrefUtils(before);
        // Theme 3 is unlocked beforehand, so "use" is offered on page 3 without spending its 300
        // coins.
        settings.unlockTheme(3);
        ThemesDialogFragment dialog = openThemes(before);
        showPage(dialog, 3);
        dialog.tvUse.performClick();
        assertEquals(3, settings.getThemes());
        // Using a theme recreates the screen, so the controller then holds a new activity
        // instance.
        waitFor(() -> controller.get() != before);
        TypedValue primary = new TypedValue();
        controller.get().getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        // Index 3 maps to AppTheme_Purple in THEMES_STYLE, so colorPrimary resolves to purple.
        assertEquals(ContextCompat.getColor(before, R.color.purple), primary.data);
    }

    @Test
    public void bonusWheelAddsItsPrizeToTheTotal() throws Exception {
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        ThemesDialogFragment dialog = openThemes(controller.get());
        dialog.getView().findViewById(R.id.layout_coin).performClick();
        Intent wheel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BonusWheelActivity.class.getName(), wheel.getComponent().getClassName());

        BonusWheelActivity activity = Robolectric.buildActivity(BonusWheelActivity.class, wheel).setup().get();
        activity.findViewById(R.id.btn_spin).performClick();
        // Robolectric gives each test fresh app storage, so after one spin the total equals the
        // prize.
        int won = CoinUtils.getCoins(activity);
        assertTrue(Arrays.stream(BonusWheelActivity.PRIZES).anyMatch(prize -> prize == won));
        assertEquals(activity.getString(R.string.you_won, won), ((TextView) activity.findViewById(R.id.tv_prize)).getText().toString());

        // Pausing and resuming the home screen makes the open dialog show the new total.
        controller.pause().resume();
        assertEquals(String.valueOf(won), dialog.tvTotalCoin.getText().toString());
    }
}
