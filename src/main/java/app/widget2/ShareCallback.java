/*
 * Receives the share target chosen from four platform values.
 */
package app.widget2;

public interface ShareCallback {

    enum Platform{
        qq,
        sina,
        torbedor,
        weixin
    }

    void onShare(Platform platform);
}
