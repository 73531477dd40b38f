/*
 * Dialog listing downloaded .mp4 videos from the download folder and, unless opened in watched
 * mode, a live list of videos still downloading. onCreateView binds the views, sets up both
 * adapters, starts a repeating handler task that redraws the downloading list, and registers a
 * MediaStore observer; onDestroyView undoes all three. The downloaded list is rebuilt off the main
 * thread on every resume and on every MediaStore video change. The result is then shown on the
 * main thread and the progress spinner is hidden. The watched flag is static: newInstance sets it
 * before creating the instance, and onCreateView reads it.
 */
package com.rd.mxxplayer.ui.fragments.download;

import android.app.Dialog;
import android.database.ContentObserver;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rd.mxxplayer.R;
import com.rd.mxxplayer.data.entity.video.VideoInfo;
import com.rd.mxxplayer.data.utils.SettingPrefUtils;
import com.rd.mxxplayer.ui.adapters.video.VideoDownloadedAdapter;
import com.rd.mxxplayer.ui.adapters.video.VideoDownloadingAdapter;
import com.rd.mxxplayer.util.Utility;
import com.rd.mxxplayer.util.constant.AppConstant;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public class VideoDownloadDialogFragment extends DialogFragment {
    @BindView(R.id.rv_video_downloading)
    public RecyclerView rvDownloading;
    @BindView(R.id.rv_video_downloaded)
    public RecyclerView rvDownloaded;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.loading)
    public ProgressBar loading;
    @BindView(R.id.tv_downloading)
    public TextView tv_downloading;
    @BindView(R.id.tv_download)
    public TextView tv_download;

    public VideoDownloadingAdapter mVideoDownloadingAdapter;
    public VideoDownloadedAdapter mVideoDownloadedAdapter;

    public Unbinder mUnbinder;
    /**
     * Static, so every instance shares it, and it holds the value from the most recent newInstance
     * call.
     */
    public static boolean isWatched;
    /**
     * The same instance must both post and remove the refresh task.
     */
    public Handler handler = new Handler();

    // Refreshes the downloading list every 20 ms to show progress
    public final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Runs only between onCreateView and onDestroyView, when the adapter has been set.
            mVideoDownloadingAdapter.notifyDataSetChanged();
            // Reposting keeps the loop going, about fifty redraws per second, until onDestroyView
            // removes it.
            handler.postDelayed(this, 20);
        }
    };

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        dismiss();
    }

    public static VideoDownloadDialogFragment newInstance(boolean isWatch) {
        // Stored before construction so that the new dialog's onCreateView sees it.
        isWatched = isWatch;
        return new VideoDownloadDialogFragment();
    }

    /**
     * Creates the download folder if absent, then reads top-level .mp4 files only. An empty or
     * unreadable folder yields an empty list, and a file that can't be read or has no duration,
     * such as one still downloading, is left out.
     */
    private List<VideoInfo> getVideoDownloaded() throws IOException {
        List<VideoInfo> videoInfos = new ArrayList<>();
        File downloadFolder = new File(Utility.sDownloadVideoPath);
        if (!downloadFolder.exists()) {
            downloadFolder.mkdir();
        }
        File[] fileVideos = downloadFolder.listFiles();
        if (fileVideos != null && fileVideos.length > 0) {
            // A single retriever is reused for every file and released after the loop; it exists
            // only inside this non-empty branch.
            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            for (File fileVideo : fileVideos) {
                if (!fileVideo.isDirectory()) {
                    if (fileVideo.getName().endsWith(".mp4")) {
                        VideoInfo videoInfo = new VideoInfo();
                        try {
                            metadataRetriever.setDataSource(fileVideo.getPath());
                            // The duration is in milliseconds; when it is missing, parseLong
                            // throws NumberFormatException, which is a RuntimeException, so the
                            // file is skipped like one that setDataSource rejects.
                            long durationVid = Long.parseLong(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            videoInfo.setDuration(durationVid);
                        } catch (RuntimeException e) {
                            continue;
                        }
                        videoInfo.setDisplayName(fileVideo.getName());
                        videoInfo.setSize(fileVideo.length());
                        videoInfo.setPath(fileVideo.getPath());
                        Uri uri = Uri.fromFile(fileVideo);
                        videoInfo.setUri(uri.toString());
                        videoInfos.add(videoInfo);
                    }
                }
            }
            metadataRetriever.release();
        }
        // Sorted by name, descending
        videoInfos.sort((o1, o2) -> o2.getDisplayName().compareToIgnoreCase(o1.getDisplayName()));
        return videoInfos;
    }

    public void loadVideoDownloaded() {
        // defer runs the scan only at subscription, and subscribeOn runs it on the io scheduler,
        // keeping file and metadata reads off the main thread; any exception it throws goes to
        // onError.
        Single.defer(new Callable<Single<List<VideoInfo>>>() {
            @Override
            public Single<List<VideoInfo>> call() throws Exception {
                return Single.just(getVideoDownloaded());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<VideoInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<VideoInfo> videoInfos) {
                // unbind nulls these views once the view is destroyed, so a result that arrives
                // later is dropped.
                if (loading == null || rvDownloaded == null || mVideoDownloadedAdapter == null) {
                    return;
                }
                loading.setVisibility(View.GONE);
                rvDownloaded.setVisibility(View.VISIBLE);
                mVideoDownloadedAdapter.updateVideo(videoInfos);
                // Scrolls to the top, where the descending sort puts names later in the alphabet,
                // for example b.mp4 above a.mp4.
                rvDownloaded.scrollToPosition(0);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the spinner is still hidden and the list keeps whatever it showed
                // before.
                if (loading == null || rvDownloaded == null) {
                    return;
                }
                loading.setVisibility(View.GONE);
                rvDownloaded.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext is already set here because onAttach runs before onCreate; the theme index
        // must lie within THEMES_STYLE.
        setStyle(STYLE_NORMAL, AppConstant.Themes.THEMES_STYLE[new SettingPrefUtils(getContext()).getThemes()]);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_download_video, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Watched mode hides the downloading list and both text labels, leaving only the
        // downloaded list.
        if (isWatched) {
            tv_downloading.setVisibility(View.GONE);
            rvDownloading.setVisibility(View.GONE);
            tv_download.setVisibility(View.GONE);
        } else {
            tv_downloading.setVisibility(View.VISIBLE);
            rvDownloading.setVisibility(View.VISIBLE);
            tv_download.setVisibility(View.VISIBLE);
        }
        rvDownloading.setLayoutManager(new LinearLayoutManager(getContext()));
        mVideoDownloadingAdapter = new VideoDownloadingAdapter(getContext());
        rvDownloading.setAdapter(mVideoDownloadingAdapter);

        rvDownloaded.setLayoutManager(new LinearLayoutManager(getContext()));
        mVideoDownloadedAdapter = new VideoDownloadedAdapter(getContext());
        rvDownloaded.setAdapter(mVideoDownloadedAdapter);

        // A fresh handler is made for each view, and the refresh task is posted to it;
        // onDestroyView removes the task through this same field.
        handler = new Handler();
        handler.post(runnable);
        // true also reports changes under descendant URIs, so a change to any single video row
        // triggers a reload.
        requireActivity().getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
        // Stops the refresh loop, which would otherwise keep reposting after the view is gone.
        handler.removeCallbacks(runnable);
        // Balances the registration in onCreateView so that reloads stop along with the view.
        requireActivity().getContentResolver().unregisterContentObserver(contentObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the dialog comes back to the foreground, picking up files that
        // finished while it was hidden.
        loadVideoDownloaded();
    }

    /**
     * Its Handler is bound to the looper of the thread that creates the fragment, and onChange is
     * delivered there.
     */
    public final ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Log.d("tester01", "onChange " + selfChange + " " + uri);
            // Each change starts a full rescan of the folder.
            loadVideoDownloaded();
        }
    };
}
