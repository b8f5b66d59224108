/*
 * Runnable that records the given state in the web view's urlActionMap under its original URL, and
 * skips the write when that URL is null or empty.
 */
package com.torbedor.iReader.online.ui;

import android.text.TextUtils;

class SaveUrlStateTask implements Runnable {

    final CustomWebView webView;
    final int state;

    SaveUrlStateTask(CustomWebView customWebView, int i) {
        this.webView = customWebView;
        this.state = i;
    }

    @Override
    public void run() {
        String url = webView.getOriginalUrl();
        if (TextUtils.isEmpty(url))
            return;
        webView.urlActionMap.put(url, state);
    }
}
