/*
 * Carries a status reply as a Runnable, so queryAppStatus can post the JavaScript call onto the UI
 * thread with the web view, callback name and result captured at creation.
 */
package app.download;

import android.webkit.WebView;

class ResultCallbackTask implements Runnable {
    final ApkDownloadBridge owner;
    final WebView webView;
    final String callbackName;
    final String resultJson;

    ResultCallbackTask(ApkDownloadBridge owner, WebView webView, String callbackName, String resultJson) {
        this.owner = owner;
        this.webView = webView;
        this.callbackName = callbackName;
        this.resultJson = resultJson;
    }

    @Override
    public void run() {
        DownloadCallbackHolder.callJs(webView, callbackName, resultJson);
    }
}
