/*
 * Adds one callback that delivers loaded data of type T alongside the LoadStateView states.
 */
package storeview;

public interface DataLoadView<T> extends LoadStateView {
    /**
     * 数据加载成功
     */
    void onDataLoaded(T data);
}
