/*
 * Shared load-state contract for loading, empty, retry and network-error displays, extended by
 * DataLoadView and PagedListView.
 */
package storeview;

public interface LoadStateView {
    /**
     * 显示/隐藏加载动画
     */
    void setLoadingVisible(boolean visible);

    /**
     * 显示/隐藏空数据视图
     */
    void setEmptyVisible(boolean visible);

    /**
     * 显示重试
     */
    void showRetry();

    /**
     * 显示网络异常
     */
    void showNetworkError();
}
