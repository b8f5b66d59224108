/*
 * Event hook taking the WindowWebView, an int type from these constants, and an untyped payload.
 */
package p9;

import com.torbedor.iReader.bookCityWindow.WindowWebView;

public interface WebViewCallback {

    int TYPE_1 = 1;
    int TYPE_2 = 1 << 1;
    int TYPE_3 = 3;
    int TYPE_4 = 1 << 2;

    void onEvent(WindowWebView webView, int type, Object obj);
}
