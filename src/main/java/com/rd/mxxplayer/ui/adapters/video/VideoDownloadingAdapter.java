/*
 * Refreshing works through an AdapterDataObserver that the adapter registers on itself, so a
 * caller updates the rows just by calling notifyDataSetChanged. Titles and percentages sit in two
 * parallel lists that readDownloads clears and refills together, so the same index names one
 * download in both and getItemCount can use either size.
 */
package com.rd.mxxplayer.ui.adapters.video;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.mxxplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloads that DownloadManager reports pending, running or paused, with title and progress.
 * They are read again each time notifyDataSetChanged is called.
 */
public class VideoDownloadingAdapter extends RecyclerView.Adapter<VideoDownloadingAdapter.Holder> {
    private final Context mContext;
    private final List<String> mTitles = new ArrayList<>();
    private final List<Integer> mProgress = new ArrayList<>();

    public VideoDownloadingAdapter(Context context) {
        mContext = context;
        // Only full-change notifications reach onChanged; item-range notifications leave the lists
        // as they were.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                readDownloads();
            }
        });
        // The first read fills the lists before any RecyclerView asks for the item count.
        readDownloads();
    }

    private void readDownloads() {
        // Clearing before the service check means a missing DownloadManager leaves an empty list,
        // not stale rows.
        mTitles.clear();
        mProgress.clear();
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        DownloadManager.Query query = new DownloadManager.Query().setFilterByStatus(
                DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED);
        try (Cursor cursor = manager.query(query)) {
            while (cursor != null && cursor.moveToNext()) {
                long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                mTitles.add(cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE)));
                // Total size is -1 until known, which shows 0%; otherwise e.g. 3,000,000 of
                // 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25. Multiplying before
                // dividing keeps the whole percentage, and long arithmetic holds the product
                // without overflow.
                mProgress.add(total > 0 ? (int) (done * 100 / total) : 0);
            }
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_video_downloading, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tvTitle.setText(mTitles.get(position));
        holder.progress.setProgress(mProgress.get(position));
    }

    @Override
    public int getItemCount() {
        return mTitles.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final ProgressBar progress;

        Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            progress = itemView.findViewById(R.id.progress);
        }
    }
}
