/*
 * Runnable that loads a fixed URL into a WebView; startListening passes it to runOnUiThread so the
 * load runs on the UI thread.
 */
package app.download;

import android.webkit.WebView;

final class LoadUrlRunnable implements Runnable {
    final WebView webView;
    final String url;
    
    LoadUrlRunnable(WebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void run() {
        webView.loadUrl(url);
    }
}
