package gd;

import android.webkit.WebView;

/**
 * Brings a web page back after the app was left for a while (e.g. to install a payment plugin
 * from the assets): the page is loaded again, so it sees what changed meanwhile.
 */
public final class WebViewRestorer {

    private WebViewRestorer() {
    }

    /**
     * Does nothing without a web view.
     */
    public static void restore(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.reload();
    }
}
