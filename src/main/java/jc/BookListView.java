package jc;

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;

import java.util.List;

/**
 * Book list screen: title, loading state, messages and items.
 */
public interface BookListView {

    void showTitle(String title);

    void showLoading();

    void hideLoading();

    void showMessage(String msg);

    void showItems(List<BaseStoreItemBean> items);

    void onLoadFinished();
}
