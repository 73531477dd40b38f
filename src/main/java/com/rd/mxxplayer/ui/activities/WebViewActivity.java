/*
 * Runs an in-app browser that finds video links in the pages it shows and lets the user play or
 * download them. onCreate picks the start address from the intent extras, sets up the WebView and
 * its clients, builds the bottom sheet of found videos, then loads the address or opens the search
 * dialog. Each resource a page loads starts a VideoContentSearch, whose hits go into videoList and
 * recolour the floating button. Page scripts can also pass a link through the "VideoDownloader"
 * interface to LinkCatcherHelper, whose result leads to the play-or-download dialog. mUrl holds
 * the current address and is shared by loading, search and the link check.
 */
package com.rd.mxxplayer.ui.activities;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rd.mxxplayer.R;
import com.rd.mxxplayer.data.utils.SettingPrefUtils;
import com.rd.mxxplayer.downloader.onDownloadListner;
import com.rd.mxxplayer.ui.dialog.DownloadVideoDialogBuilder;
import com.rd.mxxplayer.ui.fragments.download.SearchWebViewDialogFragment;
import com.rd.mxxplayer.util.Utility;
import com.rd.mxxplayer.util.VideoContentSearch;
import com.rd.mxxplayer.util.VideoList;
import com.rd.mxxplayer.util.constant.AppConstant;
import com.rd.mxxplayer.util.download.LinkCatcherHelper;
import com.rd.mxxplayer.util.download.WebViewHistoryUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class WebViewActivity extends AppCompatActivity implements onDownloadListner {
    /**
     * Created once by createFoundVideosWindow and then rebound to each new sheet, so found videos
     * survive a rebuilt sheet.
     */
    public VideoList videoList;
    /**
     * Bottom sheet listing found videos; showFoundVideos only shows it when videoList is
     * non-empty.
     */
    public BottomSheetDialog dialog;
    public WebView webView;
    public TextView tvLink;
    public ProgressBar progressLoading;
    /**
     * Current address; an empty string means there is nothing to load, and onCreate then opens the
     * search dialog instead.
     */
    public String mUrl = "";
    public FloatingActionButton videosFoundHUD;
    public LinkCatcherHelper linkCatcherHelper;
    public List<MediaStore.Video> videos;
    public SSLSocketFactory defaultSSLSF;

    public void setOnRequestPermissionsResultListener(ActivityCompat.OnRequestPermissionsResultCallback listener) {

    }

    private void showGuide() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_guide_download_lay);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvDesc = dialog.findViewById(R.id.tv_desc);
        tvTitle.setText(R.string.no_video_resource_found);
        tvDesc.setText(R.string.no_video_resource_message);

        Button button = dialog.findViewById(R.id.okayBtn);
        button.setOnClickListener((v) -> dialog.dismiss());
        dialog.show();
    }

    private void showYoutubeError() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_guide_download_lay);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvDesc = dialog.findViewById(R.id.tv_desc);
        tvTitle.setText(R.string.youtube_title);
        tvDesc.setText(R.string.youtube_desc);

        Button okayBtn = dialog.findViewById(R.id.okayBtn);
        okayBtn.setOnClickListener((v) -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Builds the bottom sheet and binds videoList to its RecyclerView, creating the list on the
     * first call only; onCreate calls this before any page loads, so videoList exists before
     * onVideoFound can use it.
     */
    private void createFoundVideosWindow() {
        dialog = new BottomSheetDialog(this, R.style.CustomDialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.bottom_sheet_video_qualities_lay);
        RecyclerView rv = dialog.findViewById(R.id.qualities_rv);
        ImageView dismiss = dialog.findViewById(R.id.dismiss);
        dismiss.setOnClickListener((v) -> dialog.dismiss());
        if (videoList != null) {
            videoList.recreateVideoList(rv, this);
        } else {
            videoList = new VideoList(this, rv, this) {
                @Override
                public void onItemDeleted() {
                    dialog.dismiss();
                    updateFoundVideosBar();
                }

                @Override
                public void onVideoPlayed(String url) {
                    dialog.dismiss();
                    openVideo(url);
                }
            };
        }
    }

    /**
     * Orange with an expand animation when at least one video is listed, gray otherwise;
     * runOnUiThread keeps the view changes on the UI thread whichever thread reports a find.
     */
    private void updateFoundVideosBar() {
        if (videoList.getSize() > 0) {
            runOnUiThread(() -> {
                videosFoundHUD.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.main_orange));
                Animation animExpandIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand_in);
                videosFoundHUD.startAnimation(animExpandIn);
            });
        } else {
            runOnUiThread(() -> videosFoundHUD.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.gray)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved theme index selects a style from THEMES_STYLE; it has to be set before
        // setContentView so the inflated views use it.
        setTheme(AppConstant.Themes.THEMES_STYLE[new SettingPrefUtils(this).getThemes()]);
        Window window = getWindow();
        window.getDecorView().setBackgroundColor(Color.BLACK);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.ui_controls_background));
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.ui_controls_background));
        setContentView(R.layout.activity_web_view);
        // Kept so it can be restored after each video content inspection
        defaultSSLSF = HttpsURLConnection.getDefaultSSLSocketFactory();
        webView = findViewById(R.id.web_view);
        tvLink = findViewById(R.id.tv_link);
        progressLoading = findViewById(R.id.progress_loading);
        videosFoundHUD = findViewById(R.id.fab);

        tvLink.setOnClickListener(this::showSearchDialog);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        videosFoundHUD.setOnClickListener(this::showFoundVideos);
        linkCatcherHelper = new LinkCatcherHelper();

        Intent intentReceived = getIntent();
        if (intentReceived != null) {
            // -1 is the default when no type extra was sent, and it falls outside the range
            // checked below.
            int typeDownload = intentReceived.getIntExtra("EXTRA_TYPE_DOWNLOAD", -1);
            String videoUrl = intentReceived.getStringExtra("EXTRA_TYPE_DOWNLOAD_VIDEO_URL");
            mUrl = videoUrl != null && videoUrl.matches("(?i)https?://.*") ? videoUrl : "https://" + videoUrl;
            Log.e("TAG", "onCreate: " + mUrl);
            // With no video link, the type index picks a site from Social.URLS; an index outside
            // the array leaves mUrl empty.
            if(TextUtils.isEmpty(videoUrl)) {
                if (typeDownload >= 0 && typeDownload < AppConstant.Social.URLS.length) {
                    mUrl = "https://" + AppConstant.Social.URLS[typeDownload];
                } else {
                    mUrl = "";
                }
            }
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setMediaPlaybackRequiresUserGesture(true);

        // Exposes this activity's @JavascriptInterface methods to page scripts under the name
        // "VideoDownloader".
        webView.addJavascriptInterface(this, "VideoDownloader");
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                try {
                    progressLoading.setProgress(newProgress);
                    // The bar stays visible while loading and is hidden only once progress reaches
                    // 100.
                    if (newProgress == 100) {
                        progressLoading.setVisibility(View.INVISIBLE);
                    } else {
                        progressLoading.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                String htmlUrl = view.getUrl();
                String htmlTitle = view.getTitle();
                if (htmlUrl != null && !htmlUrl.contains("youtube.com")) {
                    new VideoContentSearch(WebViewActivity.this, url, htmlUrl, htmlTitle) {
                        @Override
                        public void onFinishedInspectingURL(boolean finishedAll) {
                            // Puts back the socket factory saved in onCreate once the inspection
                            // ends.
                            HttpsURLConnection.setDefaultSSLSocketFactory(defaultSSLSF);
                        }

                        @Override
                        public void onStartInspectingURL() {

                        }

                        @Override
                        public void onVideoFound(String size, String type, String link, String name, String page, boolean chunked, String website, boolean audioOnly) {
                            // Each hit is appended to the shared list and the button is recoloured
                            // so the user sees something was found.
                            videoList.addItem(size, type, link, name, page, chunked, website, audioOnly);
                            updateFoundVideosBar();
                        }
                    }.start();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("binhnk08", "onPageFinished");
                // Each finished page is recorded in the browsing history and its address shown in
                // the link bar.
                WebViewHistoryUtils.addHistorySearch(WebViewActivity.this, url);
                if (tvLink != null)
                    tvLink.setText(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d("binhnk08", "shouldOverrideUrlLoading");
                // Keeps mUrl on the page being opened so the search dialog and the host check in
                // onFacebookVideoClick use it.
                mUrl = String.valueOf(request.getUrl());
                if (tvLink != null)
                    tvLink.setText(mUrl);

                view.loadUrl(mUrl);
                return false;
            }
        });


        createFoundVideosWindow();
        webView.setOnKeyListener(this::onWebViewKey);
        // With no start address the link bar's click handler runs, which opens the search dialog.
        if (!TextUtils.isEmpty(mUrl)) {
            loadUrlOrSearch(mUrl);
        } else {
            tvLink.performClick();
        }
    }

    @JavascriptInterface
    public void onFacebookVideoClick(String url) {
        // Any page may call this through "VideoDownloader", so only a link on the host of the page
        // shown is looked up.
        if (!TextUtils.equals(Uri.parse(String.valueOf(url)).getHost(), Uri.parse(mUrl).getHost())) {
            return;
        }
        // The catcher reports a video URL and name, which onVideoLinkFound turns into the download
        // dialog.
        linkCatcherHelper.getVideoFrom(url, ((videoUrl, videoName) -> {
            Log.e("TAG", videoName + " done: " + videoUrl);
            onVideoLinkFound(videoUrl, videoName);
        }));
    }

    @JavascriptInterface
    public void onTiktokDownloadVideo(String url) {
        Log.i("binhnk08",
                "onTiktokDownloadVideo:  url = " + url);
    }

    public void showDownloadDialog(String videoUrl, String videoName) {
        new DownloadVideoDialogBuilder(this, (typePlay) -> {
           String url = videoUrl;
           if (TextUtils.isEmpty(url)) {
               if (!TextUtils.isEmpty(videoName)) {
                   url = videoName;
               } else {
                   url = "";
               }
           }
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(this, R.string.link_not_found, Toast.LENGTH_SHORT).show();
            } else if (typePlay == 0) {
                openVideo(url);
            } else if (typePlay == 1) {
                downloadVideo(url);
            }
        }).build().show();
    }

    /**
     * Fails with a toast only when both values are empty; otherwise the dialog is posted to the
     * main looper because JavaScript interface calls arrive on a WebView background thread.
     */
    public void onVideoLinkFound(String videoUrl, String videoName) {
        if (TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(videoName)) {
            Toast.makeText(this, R.string.an_error_occurred_try_again, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showDownloadDialog(videoUrl, videoName));
        }
    }

    @Override
    public void onBackPressed() {
        Log.e("TAG", "onBackPressed: ");
        // When this screen is the only one in its task, the home screen is started in a fresh task
        // first so leaving the browser does not close the app.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, HomePageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    public void loadUrlOrSearch(String url) {
        if (Patterns.WEB_URL.matcher(url).matches()) {
            mUrl = url.matches("(?i)[a-z]+://.*") ? url : "https://" + url;
        } else {
            mUrl = "https://www.google.com/search?q=" + Uri.encode(url);
        }

        tvLink.setText(mUrl);
        webView.loadUrl(mUrl);
        // mUrl has just been set, so its host always matches and the link check runs for every
        // address loaded here.
        onFacebookVideoClick(mUrl);
    }

    public void showSearchDialog(View view) {
        // The dialog starts from the current address and hands the entered text back to
        // loadUrlOrSearch.
        DialogFragment searchWebViewDialogFragment = SearchWebViewDialogFragment.newInstance(mUrl, this::loadUrlOrSearch);
        searchWebViewDialogFragment.show(getSupportFragmentManager(), "search_web_view_dialog");
    }

    public void showFoundVideos(View view) {
        Log.e("TAG", "");
        // An empty list shows the guide popup instead of an empty sheet.
        if (videoList.getSize() > 0) {
            dialog.show();
        } else {
            showGuide();
        }
    }

    /**
     * Back goes through the page history while the WebView has any, and consumes the key;
     * otherwise false lets the activity handle it through onBackPressed.
     */
    public boolean onWebViewKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void openVideo(final String url) {
        // The player receives the link in "EXTRA_VIDEO_URL".
        Intent mainIntent = new Intent(this, VideoPlayerActivity.class);
        mainIntent.putExtra("EXTRA_VIDEO_URL", url);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        this.startActivity(mainIntent);
    }

    /**
     * Rejects an empty link with a toast before anything reaches DownloadManager.
     */
    public void downloadVideos(String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, R.string.an_error_occurred, Toast.LENGTH_SHORT).show();
            return;
        }
        downloadVideo(url);
    }

    public void downloadVideo(String url) {
        Log.e("TAG", "downloadVideo: " + url);
        try {
            // DownloadManager.Request throws IllegalArgumentException for links that are not http
            // or https, and the catch below turns that into a download-failed toast.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // The file name comes from the current time in yyyyMMdd_HHmmss form, placed under
            // Utility.sDownloadVideoPath with an .mp4 extension.
            request.setDestinationUri(Uri.parse("file://" + Utility.sDownloadVideoPath +
                    "/Video_Player_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".mp4"));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager != null) {
                downloadManager.enqueue(request);
            }
            Toast.makeText(this, R.string.start_download, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("TAG", "downloadVideo: " + e.getMessage());
            Toast.makeText(this, R.string.download_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDownload(String url) {
        downloadVideos(url);
    }

}
