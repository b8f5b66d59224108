/*
 * Display contract for a store item list: a start notice, a text message, the items, hiding
 * loading, and empty or error views.
 */
package storeview;

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;

import java.util.List;

public interface StoreItemView2 {
    void onStart2();

    void showMessage(String message);

    void showStoreItems(List<BaseStoreItemBean> itemBeans);

    void hideLoading();

    void showEmptyView();

    void showErrorView();
}
