/*
 * Chrome client for a WindowWebView that ignores progress changes and forwards each received page
 * title to the view's progress listener as event 2, then lets the default handling run.
 */
package com.torbedor.iReader.bookCityWindow;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WindowWebChromeClient extends WebChromeClient
{
    final WindowWebView webView;

    WindowWebChromeClient(final WindowWebView windowWebView)
    {
        super();
        this.webView = windowWebView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {

    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {
        if (webView.progressListener != null)
        {
            webView.progressListener.onEvent(webView, 2, title);
        }
        super.onReceivedTitle(view, title);
    }
}
