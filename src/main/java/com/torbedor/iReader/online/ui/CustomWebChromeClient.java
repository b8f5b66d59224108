/*
 * Relays WebView progress and title callbacks to the owning CustomWebView's event handler, as
 * event 7 for progress and event 4 for titles.
 */
package com.torbedor.iReader.online.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

class CustomWebChromeClient extends WebChromeClient {

    final CustomWebView webView;

    CustomWebChromeClient(CustomWebView customWebView) {
        this.webView = customWebView;
    }

    @Override
    public void onProgressChanged(WebView webview, int i) {
        // Progress is scaled by 5/3 in integer math before it is reported, so 60 becomes 100 and
        // 100 becomes 166.
        webView.eventHandler.onWebEvent(webView, 7, i * 5 / 3);
    }

    @Override
    public void onReceivedTitle(WebView webview, String s) {
        if ("about:blank".equals(s))
            return;
        
        LOG.I("ireader2", "onReceivedTitle:" + s);
        webView.skipReload = false;
        // Once an error has flagged the view as redirected, the page's own title is replaced by
        // the localized network error tip.
        if (webView.redirected)
            s = APP.getString(R.string.tip_online_internet_error);
        webView.onTitleReceived();
        webView.eventHandler.onWebEvent(webView, 4, s);

        super.onReceivedTitle(webview, s);
    }
}
