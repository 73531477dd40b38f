/*
 * Binds each string of a caller-owned list to one text row; clearData empties that same list and
 * redraws every row.
 */
package com.rd.mxxplayer.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.mxxplayer.R;

import java.util.List;

/**
 * A list of addresses; a tap hands the address to the callback.
 */
public class HistorySearchWebAdapter extends RecyclerView.Adapter<HistorySearchWebAdapter.Holder> {
    private final List<String> mUrls;
    private final Callback mCallback;

    public HistorySearchWebAdapter(List<String> urls, Callback callback) {
        // The list is kept by reference, so clearData also empties the caller's list, and changes
        // the caller makes appear only after a notify call.
        mUrls = urls;
        mCallback = callback;
    }

    public void clearData() {
        mUrls.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String url = mUrls.get(position);
        holder.tvUrl.setText(url);
        // The lambda captures the string bound now, and a recycled holder gets a fresh listener on
        // each bind, so taps never report a stale address.
        holder.itemView.setOnClickListener(v -> mCallback.onClick(url));
    }

    @Override
    public int getItemCount() {
        return mUrls.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvUrl;

        Holder(View itemView) {
            super(itemView);
            tvUrl = itemView.findViewById(R.id.tv_url);
        }
    }

    public interface Callback {
        void onClick(String url);
    }
}
