/*
 * Page client for a WindowWebView that keeps navigation inside the view except for links marked
 * launch=outside, and reports page finish and load errors to the view's progress listener as
 * events 3 and 4.
 */
package com.torbedor.iReader.bookCityWindow;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class WindowWebViewClient extends WebViewClient
{
    final WindowWebView webView;

    WindowWebViewClient(final WindowWebView windowWebView)
    {
        super();
        this.webView = windowWebView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        try
        {
            // The check ignores case, so a URL ending in ?LAUNCH=OUTSIDE also opens through
            // APP.openCustomTab.
            if (url.toLowerCase().contains("launch=outside"))
            {
                APP.openCustomTab(url);
                return true;
            }
        }
        catch (Exception e)
        {
            // An exception from the check or from the external open shows a toast and loads
            // nothing; a null url also lands here, because toLowerCase throws.
            APP.showToast(APP.getString(R.string.need_web_browser));
            return true;
        }
        // Other URLs load in the same view, and returning true tells WebView that the app has
        // handled the navigation.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        // Finish is reported after the superclass runs, with event 3 and an empty payload.
        if (webView.progressListener != null)
        {
            webView.progressListener.onEvent(webView, 3, "");
        }
    }

    @Override
    public void onLoadResource(WebView view, String url)
    {
        super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        // Errors report event 4 with an empty payload and do not call the superclass.
        if (webView.progressListener != null)
        {
            webView.progressListener.onEvent(webView, 4, "");
        }
    }
}
