/*
 * Binds VideoDownloadDialogFragment's view fields to the inflated layout, wires the back icon to
 * onBackClick, and clears all of them on unbind. Every lookup is required, so a layout missing any
 * of the six ids fails when binding. The single view field keeps the back icon so that unbind can
 * remove its listener.
 */
package com.rd.mxxplayer.ui.fragments.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.mxxplayer.R;

public class VideoDownloadDialogFragment_ViewBinding implements Unbinder {
    public VideoDownloadDialogFragment target;

    public View view7f0a01b5;

    public VideoDownloadDialogFragment_ViewBinding(final VideoDownloadDialogFragment target,
                                                   View source) {
        this.target = target;

        View view;
        // The back icon serves both as the ivBack field and as the click source.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0a01b5 = view;
        // Debounced, so a burst of taps does not call dismiss again within the same pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        // Each of these throws if its id is absent or its view is not of the given class.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.rvDownloaded = Utils.findRequiredViewAsType(source, R.id.rv_video_downloaded, "field 'rvDownloaded'", RecyclerView.class);
        target.rvDownloading = Utils.findRequiredViewAsType(source, R.id.rv_video_downloading, "field 'rvDownloading'", RecyclerView.class);
        target.tv_downloading = Utils.findRequiredViewAsType(source, R.id.tv_downloading, "field 'tv_downloading'", TextView.class);
        target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoDownloadDialogFragment target = this.target;
        // A second unbind throws instead of running again on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.loading = null;
        target.rvDownloaded = null;
        target.rvDownloading = null;
        target.tv_downloading = null;
        target.tv_download = null;
        // Detaching the listener ends its hold on the fragment.
        view7f0a01b5.setOnClickListener(null);
        view7f0a01b5 = null;
    }
}
