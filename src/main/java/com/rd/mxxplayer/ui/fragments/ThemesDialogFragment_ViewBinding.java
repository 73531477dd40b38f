/*
 * Connects a ThemesDialogFragment to its inflated layout. The constructor looks up each required
 * view in source, stores six of them in the fragment's fields, and attaches debounced click
 * listeners to four views; each listener forwards to one of the fragment's handler methods. Those
 * four clicked views are also kept here so unbind can detach their listeners. unbind reverses the
 * binding and may run only once: it nulls the fragment's fields, then removes the listeners.
 */
package com.rd.mxxplayer.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.mxxplayer.R;

public class ThemesDialogFragment_ViewBinding implements Unbinder {
  public ThemesDialogFragment target;

  /**
   * Views with listeners are held in this object instead of being read back from target, because
   * the back and coin views have no field on the fragment.
   */
  public View view7f0a00a7;

  public View view7f0a0451;

  public View view7f0a01b5;

  public View view7f0a01f6;

  public ThemesDialogFragment_ViewBinding(final ThemesDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_redeem, "field 'btnRedeem' and method 'onRedeemClick'");
    target.btnRedeem = Utils.castView(view, R.id.btn_redeem, "field 'btnRedeem'", LinearLayout.class);
    view7f0a00a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedeemClick();
      }
    });
    target.tvRedeem = Utils.findRequiredViewAsType(source, R.id.tv_redeem, "field 'tvRedeem'", TextView.class);
    target.tvThemeName = Utils.findRequiredViewAsType(source, R.id.tv_theme_name, "field 'tvThemeName'", TextView.class);
    target.tvTotalCoin = Utils.findRequiredViewAsType(source, R.id.tv_total_coin, "field 'tvTotalCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_use, "field 'tvUse' and method 'onUseClick'");
    target.tvUse = Utils.castView(view, R.id.tv_use, "field 'tvUse'", TextView.class);
    view7f0a0451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUseClick();
      }
    });
    target.viewPagerTheme = Utils.findRequiredViewAsType(source, R.id.view_pager_theme, "field 'viewPagerTheme'", ViewPager2.class);
    // The back and coin views only get click handlers, so they are looked up without a cast and
    // without a fragment field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view7f0a01b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coin, "method 'openBonusWheelScreen'");
    view7f0a01f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBonusWheelScreen();
      }
    });
  }

  @Override
  public void unbind() {
    ThemesDialogFragment target = this.target;
    // target doubles as the bound flag. A second unbind finds it null and throws instead of
    // nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRedeem = null;
    target.tvRedeem = null;
    target.tvThemeName = null;
    target.tvTotalCoin = null;
    target.tvUse = null;
    target.viewPagerTheme = null;

    view7f0a00a7.setOnClickListener(null);
    view7f0a00a7 = null;
    view7f0a0451.setOnClickListener(null);
    view7f0a0451 = null;
    view7f0a01b5.setOnClickListener(null);
    view7f0a01b5 = null;
    view7f0a01f6.setOnClickListener(null);
    view7f0a01f6 = null;
  }
}
