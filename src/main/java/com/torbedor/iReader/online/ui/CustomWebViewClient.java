/*
 * Keeps a CustomWebView's loading bookkeeping from WebView callbacks. pageState counts loads in
 * flight: it rises in onPageStarted, falls on overrides and finishes, and the loading dialog is
 * hidden at zero. The redirected flag set by onReceivedError moves the finish path from the normal
 * event 6 to the error event 0.
 */
package com.torbedor.iReader.online.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torbedor.iReader.app.DeviceInfor;

class CustomWebViewClient extends WebViewClient {

    final CustomWebView webView;

    CustomWebViewClient(CustomWebView customWebView) {
        this.webView = customWebView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView1, String s) {
        // A URL override ends the current navigation, so the in-flight count drops before the view
        // decides whether to handle the URL itself.
        webView.pageState = webView.pageState - 1;

        if (webView.handleUrlLoading(webView1, s))
            return true;
        else
            return false;
    }

    @Override
    public void onPageStarted(WebView webView1, String s, Bitmap bitmap) {
        // Clamping stops a count driven negative by overrides from hiding the new load: an
        // override at 0 leaves -1, which is reset to 0 and then raised to 1.
        if (webView.pageState < 0)
            webView.pageState = 0;

        webView.pageState = webView.pageState + 1;
        if (!webView.redirected) {
            webView.showDealingDialog();
        }

        webView.syncCookies(s);
        webView.eventHandler.onWebEvent(webView, 1, s);
        super.onPageStarted(webView1, s, bitmap);
    }

    @Override
    public void onPageFinished(WebView webView1, String s) {
        String s1 = webView1.getTitle();
        // Blank placeholder pages produce no events; they only end their own load.
        if ("about:blank".equals(s) || "about:blank".equals(s1)) {
            webView.pageState = webView.pageState - 1;
            if (webView.pageState <= 0)
                webView.hideDialog();
            return;
        }

        if (!TextUtils.isEmpty(s1)) {
            webView.skipReload = false;
        }
        webView.eventHandler.onWebEvent(webView, 4, s1);

        webView.pageState = webView.pageState - 1;
        // A normal finish clears pendingLoad and reports event 6.
        if (!webView.redirected) {
            webView.pendingLoad = false;
            webView.eventHandler.onWebEvent(webView, 6, s);
        }
        // Event 0 with -1 is sent, and pendingLoad is set, only when the last in-flight load has
        // finished after an error.
        if (webView.redirected && webView.pageState <= 0) {
            webView.eventHandler.onWebEvent(webView, 0, -1);
            webView.pendingLoad = true;
        }
        webView.eventHandler.onWebEvent(webView, 3, s);

        super.onPageFinished(webView1, s);
        if (webView.pageState == 0) {
            webView.hideDialog();
        }

    }

    @Override
    public void onLoadResource(WebView webView1, String s) {
        webView.eventHandler.onWebEvent(webView, 2, s);

        // A .jpg or .png resource counts as visible content, so the dialog is hidden early, and
        // event 5 carries the page URL rather than the image URL.
        if (s.indexOf(".jpg") > 0 || s.indexOf(".png") > 0) {
            webView.hideDialog();
            webView.eventHandler.onWebEvent(webView, 5, webView1.getUrl());
        }
        super.onLoadResource(webView1, s);
    }

    @Override
    public void onReceivedError(WebView webView1, int i, String s, String s1) {
        webView.redirected = true;

        // Below SDK 14, a zero count is lifted to 2 and the next check lowers it to 1, so 0 ends
        // as 1; a positive count just drops by one.
        if (DeviceInfor.sdkInt < 14 && webView.pageState == 0)
            webView.pageState = 2;

        if (DeviceInfor.sdkInt < 14 && webView.pageState > 0)
            webView.pageState = webView.pageState - 1;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslerrorhandler, SslError sslerror) {
        super.onReceivedSslError(webView, sslerrorhandler, sslerror);
    }
}
