/*
 * Each row offers three buttons: play calls the subclass's onVideoPlayed with the link, download
 * calls the onDownloadListner given at construction, and delete removes the entry, redraws and
 * then calls onItemDeleted. The found videos live in one list shared by addItem, getSize and the
 * inner adapter. recreateVideoList can point another RecyclerView at the same adapter and data.
 */
package com.rd.mxxplayer.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.mxxplayer.R;
import com.rd.mxxplayer.downloader.onDownloadListner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The videos found on the browsed pages, shown in a RecyclerView with Play, Download and Delete.
 * addItem may be called from any thread; the view is updated on the main thread.
 */
public abstract class VideoList {
    /**
     * Copy-on-write lets adding threads and the main thread's binding use the list without
     * locking; each write copies the backing array.
     */
    private final List<Video> videos = new CopyOnWriteArrayList<>();
    private final onDownloadListner downloadListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final VideoAdapter adapter = new VideoAdapter();

    public VideoList(Context context, RecyclerView recyclerView, onDownloadListner downloadListener) {
        this.downloadListener = downloadListener;
        recreateVideoList(recyclerView, context);
    }

    /**
     * Can be called again with another RecyclerView, and the same adapter and found videos appear
     * there.
     */
    public void recreateVideoList(RecyclerView recyclerView, Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public int getSize() {
        return videos.size();
    }

    public void addItem(String size, String type, String link, String name, String page, boolean chunked,
                        String website, boolean audioOnly) {
        Video video = new Video();
        video.size = size;
        video.type = type;
        video.link = link;
        video.name = name;
        videos.add(video);
        // notifyDataSetChanged must run on the main thread, so it is posted there rather than
        // called from the adding thread.
        mainHandler.post(adapter::notifyDataSetChanged);
    }

    public abstract void onItemDeleted();

    public abstract void onVideoPlayed(String url);

    static class Video {
        /**
         * Text shown unformatted in the size column.
         */
        String size;
        String type;
        String link;
        String name;
    }

    class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_found_video, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The list is read at bind time, so a row shows whichever entry now sits at that
            // position.
            Video video = videos.get(position);
            holder.tvName.setText(video.name);
            holder.tvType.setText(video.type);
            holder.tvSize.setText(video.size);
            // Listeners are set on every bind because holders are recycled; each captures the
            // Video object, not the position.
            holder.itemView.findViewById(R.id.btn_play).setOnClickListener(v -> onVideoPlayed(video.link));
            holder.itemView.findViewById(R.id.btn_download).setOnClickListener(v -> downloadListener.onDownload(video.link));
            holder.itemView.findViewById(R.id.btn_delete).setOnClickListener(v -> {
                // Video has no equals, so remove matches this exact object; two finds of the same
                // link are separate rows and are deleted one at a time.
                videos.remove(video);
                notifyDataSetChanged();
                // onItemDeleted runs after the entry is gone, so getSize already returns the new
                // count there.
                onItemDeleted();
            });
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView tvName;
            final TextView tvType;
            final TextView tvSize;

            Holder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvType = itemView.findViewById(R.id.tv_type);
                tvSize = itemView.findViewById(R.id.tv_size);
            }
        }
    }
}
