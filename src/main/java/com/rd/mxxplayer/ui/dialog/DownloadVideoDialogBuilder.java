/*
 * build only creates the AlertDialog and the caller must show it. The tapped entry's position goes
 * straight to onChoose, so it follows the order of the choices array, and a tap on either entry
 * also closes the dialog.
 */
package com.rd.mxxplayer.ui.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.rd.mxxplayer.R;

/**
 * Asks whether to play (0) or download (1) a found video.
 */
public class DownloadVideoDialogBuilder {
    private final Context mContext;
    private final Callback mCallback;

    public DownloadVideoDialogBuilder(Context context, Callback callback) {
        mContext = context;
        mCallback = callback;
    }

    public AlertDialog build() {
        String[] choices = {mContext.getString(R.string.play), mContext.getString(R.string.download)};
        return new AlertDialog.Builder(mContext)
                .setTitle(R.string.video_found)
                .setItems(choices, (dialog, which) -> mCallback.onChoose(which))
                .create();
    }

    public interface Callback {
        void onChoose(int typePlay);
    }
}
