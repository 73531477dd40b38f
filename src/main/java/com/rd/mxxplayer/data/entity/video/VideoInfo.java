/*
 * Mutable holder for one video's display name, file path, content address, byte size and duration,
 * with no checks in its setters. VideoDownloadedAdapter shows the name, duration and size of each
 * and hands the address to the player.
 */
package com.rd.mxxplayer.data.entity.video;

public class VideoInfo {
    private String displayName;
    private String path;
    private String uri;
    /**
     * Byte count, as VideoDownloadedAdapter formats it with formatFileSize; 0 until set.
     */
    private long size;
    private long duration;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** In milliseconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
