/*
 * Declares the same four load-state methods as LoadStateView but is not related to it by type.
 */
package storeview;

public interface LoadStateCallback {
    void setLoadingVisible(boolean visible);

    void setEmptyVisible(boolean visible);

    void showNetworkError();

    void showRetry();
}
