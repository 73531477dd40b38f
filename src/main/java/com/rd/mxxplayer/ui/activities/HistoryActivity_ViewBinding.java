/*
 * Ties HistoryActivity's iv_back view to onBackClick through a debouncing click listener, and
 * keeps that view so unbind can detach it. The one-argument constructor searches the window's
 * decor view. unbind may run only once, because it nulls target and a second call throws.
 */
package com.rd.mxxplayer.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.mxxplayer.R;

public class HistoryActivity_ViewBinding implements Unbinder {
    public HistoryActivity target;

    public View view7f0a01b5;

    public HistoryActivity_ViewBinding(HistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
        this.target = target;

        // findRequiredView throws if iv_back is missing from source, and the string names the
        // bound method in that error.
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching the listener and dropping the view reference stops a later click from reaching
        // the cleared target.
        view7f0a01b5.setOnClickListener(null);
        view7f0a01b5 = null;
    }
}
