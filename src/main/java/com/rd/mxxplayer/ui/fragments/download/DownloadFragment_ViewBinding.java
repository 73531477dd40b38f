/*
 * Wires the nine tappable views of a DownloadFragment layout to the fragment's click methods. The
 * constructor finds each required view in source, stores it in a field, and sets a debounced
 * listener that calls the matching method on target. No fragment fields are assigned, only
 * listeners. unbind may run once; it clears target and then every stored listener, which
 * DownloadFragment.onDestroyView relies on through mUnbinder.
 */
package com.rd.mxxplayer.ui.fragments.download;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.mxxplayer.R;

public class DownloadFragment_ViewBinding implements Unbinder {
  public DownloadFragment target;

  /**
   * Each field keeps one clicked view so unbind can still reach it after the constructor's local
   * variable is gone.
   */
  public View view7f0a00b1;

  public View view7f0a0098;

  public View view7f0a009f;

  public View view7f0a00af;

  public View view7f0a00ae;

  public View view7f0a00b0;

  public View view7f0a009e;

  public View view7f0a040b;

  public View view7f0a01c2;

  public DownloadFragment_ViewBinding(final DownloadFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so every one of these nine
    // views must exist. DebouncingOnClickListener drops a second tap that arrives before it
    // re-enables itself on the main thread.
    view = Utils.findRequiredView(source, R.id.btn_vimeo1, "method 'vimeoClick'");
    view7f0a00b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vimeoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_facebook, "method 'facebookClick'");
    view7f0a0098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_instagram, "method 'instagramClick'");
    view7f0a009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.instagramClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tiktok, "method 'tiktokClick'");
    view7f0a00af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tiktokClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ted1, "method 'tedClick'");
    view7f0a00ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_twitter1, "method 'twitterClick'");
    view7f0a00b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.twitterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_imdb1, "method 'imdbClick'");
    view7f0a009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imdbClick();
      }
    });
    // The search prompt and folder icon are wired the same way as the site buttons. Whether a
    // click opens a screen directly or goes through the ad check is decided in the fragment's
    // methods.
    view = Utils.findRequiredView(source, R.id.tv_go_to_search, "method 'searchClick'");
    view7f0a040b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download_folder, "method 'onFolderDownloadClick'");
    view7f0a01c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFolderDownloadClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: once it is null, a further unbind throws rather than
    // touching the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous classes that capture target, so the views no
    // longer reach the fragment.
    view7f0a00b1.setOnClickListener(null);
    view7f0a00b1 = null;
    view7f0a0098.setOnClickListener(null);
    view7f0a0098 = null;
    view7f0a009f.setOnClickListener(null);
    view7f0a009f = null;
    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
    view7f0a00ae.setOnClickListener(null);
    view7f0a00ae = null;
    view7f0a00b0.setOnClickListener(null);
    view7f0a00b0 = null;
    view7f0a009e.setOnClickListener(null);
    view7f0a009e = null;
    view7f0a040b.setOnClickListener(null);
    view7f0a040b = null;
    view7f0a01c2.setOnClickListener(null);
    view7f0a01c2 = null;
  }
}
