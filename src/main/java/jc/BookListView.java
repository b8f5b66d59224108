package jc;

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;

import java.util.List;

/**
 * Book list screen: loading state, error, the page a code leads to, items and the comment entry.
 */
public interface BookListView {

    void showContent(String url);

    void showLoadingState();

    void hideLoading();

    void showError(String msg);

    void showBooks(List<BaseStoreItemBean> items);

    void showCommentEntry();
}
