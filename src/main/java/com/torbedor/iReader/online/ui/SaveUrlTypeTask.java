/*
 * Runnable that stores the given value in the web view's urlTypeMap under its original URL; a null
 * or empty URL skips the write.
 */
package com.torbedor.iReader.online.ui;

import android.text.TextUtils;

class SaveUrlTypeTask implements Runnable {

    final CustomWebView webView;
    final int value;

    SaveUrlTypeTask(CustomWebView customWebView, int s) {
        this.webView = customWebView;
        this.value = s;
    }

    @Override
    public void run() {
        // Any exception from reading the URL or writing the map is swallowed silently.
        try {
            String url = webView.getOriginalUrl();
            if (TextUtils.isEmpty(url))
                return;

            webView.urlTypeMap.put(url, value);
        } catch (Exception e) {
        }
    }
}
