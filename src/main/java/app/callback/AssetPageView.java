/*
 * Callback interface with two notifications that take no arguments, for hiding loading and for
 * failure.
 */
package app.callback;

public interface AssetPageView {
    void onHideLoading();

    void onLoadFailed();
}
