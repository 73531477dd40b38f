/*
 * Reads the watched addresses from SettingPrefUtils, reverses them and lists them in
 * HistorySearchWebAdapter. A tap sends the address back to VideoPlayerActivity, which moves it to
 * the end of the stored list and so to the top here on the next resume.
 */
package com.rd.mxxplayer.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.mxxplayer.R;
import com.rd.mxxplayer.data.utils.SettingPrefUtils;
import com.rd.mxxplayer.ui.activities.VideoPlayerActivity;
import com.rd.mxxplayer.ui.adapters.HistorySearchWebAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The videos played in VideoPlayerActivity, newest first; a tap plays one again.
 */
public class HistoryFragment extends Fragment {
    public RecyclerView rvHistory;

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        rvHistory = view.findViewById(R.id.rv_history);
        rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<String> watched = new SettingPrefUtils(requireContext()).getWatched();
        // getWatched returns a new list on each call, so reversing it leaves the stored
        // oldest-first order untouched.
        Collections.reverse(watched);
        rvHistory.setAdapter(new HistorySearchWebAdapter(watched, url -> {
            Intent intent = new Intent(requireContext(), VideoPlayerActivity.class);
            intent.putExtra("EXTRA_VIDEO_URL", url);
            startActivity(intent);
        }));
    }
}
