/*
 * Cancel handler for the loading dialog: it stops the web view's load, then sends message 101 to
 * the hosting activity's handler.
 */
package com.torbedor.iReader.online.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;

/**
 * 加载中弹框的取消监听
 *
 */
class LoadCancelListener implements APP.CancelCallback {

    final CustomWebView webView;

    LoadCancelListener(CustomWebView customWebView) {
        this.webView = customWebView;
    }
    
    @Override
    public void onCancel(Object arg)
    {
        // Cancelling a pending load marks it redirected, so later callbacks take the error path.
        if (webView.pendingLoad)
            webView.redirected = true;
        webView.stopLoading();
        ((ActivityBase) webView.getContext()).getHandler().sendEmptyMessage(101);
    }
}
