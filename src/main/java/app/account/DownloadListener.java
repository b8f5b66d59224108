/*
 * Listener for start, completion (success flag and resource id) and cancellation events.
 */
package app.account;

public interface DownloadListener {
    void onBundStart();

    void onBundComplete(boolean success, int resId);

    void onBundCancel();
}
