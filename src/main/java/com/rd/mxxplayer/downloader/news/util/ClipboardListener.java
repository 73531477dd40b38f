/*
 * Empty abstract base for clipboard listeners; subclasses supply onPrimaryClipChanged.
 */
package com.rd.mxxplayer.downloader.news.util;

import android.content.ClipboardManager;

public abstract class ClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener {
}
