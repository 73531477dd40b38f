/*
 * Keeps its own list of VideoInfo entries, which updateVideo replaces wholesale before redrawing
 * every row. Each row formats the duration as elapsed time and the size for the current locale,
 * and a tap starts VideoPlayerActivity with the entry's content address as EXTRA_VIDEO_URL.
 */
package com.rd.mxxplayer.ui.adapters.video;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.mxxplayer.R;
import com.rd.mxxplayer.data.entity.video.VideoInfo;
import com.rd.mxxplayer.ui.activities.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded videos with name, duration and size; a tap plays one.
 */
public class VideoDownloadedAdapter extends RecyclerView.Adapter<VideoDownloadedAdapter.Holder> {
    private final Context mContext;
    private final List<VideoInfo> mVideos = new ArrayList<>();

    public VideoDownloadedAdapter(Context context) {
        mContext = context;
    }

    public void updateVideo(List<VideoInfo> videos) {
        // Copying into the adapter's own list means later changes to the caller's list don't show
        // until the next update; passing an empty list clears every row.
        mVideos.clear();
        mVideos.addAll(videos);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_video_downloaded, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        VideoInfo video = mVideos.get(position);
        holder.tvName.setText(video.getDisplayName());
        // Duration is in milliseconds and formatElapsedTime takes seconds; integer division drops
        // the remainder, e.g. 65900 ms becomes 65 s, shown as 01:05.
        holder.tvDuration.setText(DateUtils.formatElapsedTime(video.getDuration() / 1000));
        holder.tvSize.setText(Formatter.formatFileSize(mContext, video.getSize()));
        holder.itemView.setOnClickListener(v -> {
            // The player records this address as watched, so it then appears in HistoryFragment.
            Intent intent = new Intent(mContext, VideoPlayerActivity.class);
            intent.putExtra("EXTRA_VIDEO_URL", video.getUri());
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mVideos.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvDuration;
        final TextView tvSize;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvSize = itemView.findViewById(R.id.tv_size);
        }
    }
}
