/*
 * Connects SearchWebViewDialogFragment's view fields and click handlers to the inflated layout,
 * and undoes this on unbind. The constructor looks up each required view by id and stores it on
 * the target. It wires the clear icon, the clear-history text and the back icon to onClearClick,
 * clearHistory and onBackClick. The three view fields keep those clicked views so that unbind can
 * detach their listeners.
 */
package com.rd.mxxplayer.ui.fragments.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.mxxplayer.R;

public class SearchWebViewDialogFragment_ViewBinding implements Unbinder {
  public SearchWebViewDialogFragment target;

  public View view7f0a01bc;

  public View view7f0a03e9;

  public View view7f0a01b5;

  public SearchWebViewDialogFragment_ViewBinding(final SearchWebViewDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClearClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view7f0a01bc = view;
    // The debouncing listener drops a click that arrives before the previous one has finished its
    // pass, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    // findRequiredViewAsType both requires the view and checks it is of the given class.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_web, "field 'searchView'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClearHistory' and method 'clearHistory'");
    target.tvClearHistory = Utils.castView(view, R.id.tv_clear, "field 'tvClearHistory'", TextView.class);
    view7f0a03e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistory();
      }
    });
    // The back icon has no field on the target, so only its listener is wired.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view7f0a01b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchWebViewDialogFragment target = this.target;
    // unbind may run only once, and a second call fails at once instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClear = null;
    target.rvHistory = null;
    target.searchView = null;
    target.tvClearHistory = null;

    // Removing each listener drops its reference to the fragment before the stored view is
    // released.
    view7f0a01bc.setOnClickListener(null);
    view7f0a01bc = null;
    view7f0a03e9.setOnClickListener(null);
    view7f0a03e9 = null;
    view7f0a01b5.setOnClickListener(null);
    view7f0a01b5 = null;
  }
}
