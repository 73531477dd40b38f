/*
 * Callback that VideoList's Download button invokes with the found video's link.
 */
package com.rd.mxxplayer.downloader;

public interface onDownloadListner {
    void onDownload(String url);
}
