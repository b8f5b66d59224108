/*
 * CustomWebView variant whose configureWebSettings enables JavaScript, the default cache mode and
 * DOM storage.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

public class OutsideWebView extends CustomWebView
{

    public OutsideWebView(Context context)
    {
        super(context);
    }

    public OutsideWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void configureWebSettings()
    {

        WebSettings webSettings = this.getSettings();
        // 运行时支持javascript
        webSettings.setJavaScriptEnabled(true);

        // LOAD_DEFAULT uses cached resources while they are valid and fetches from the network
        // otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 支持DOM存储
        webSettings.setDomStorageEnabled(true);

    }
}
