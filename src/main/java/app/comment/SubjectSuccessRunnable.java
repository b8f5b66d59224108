/*
 * Parses a subject response with StoreJsonParser on the handler thread and applies it as
 * ListSuccessRunnable does. It clears loadingFlag and stores the items, then checks that listView
 * and the page still exist. It hides loading for network results, shows the items, and calls
 * showErrorView when any item has style "comment". A parse error shows the empty view.
 */
package app.comment;

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;

import app.bookstore.util.StoreJsonParser;

import java.util.List;

// Runnable: subject success
class SubjectSuccessRunnable implements Runnable {
    final SubjectCacheListener listener;
    final String body;
    final boolean fromCache;

    SubjectSuccessRunnable(SubjectCacheListener listener, String body, boolean fromCache) {
        this.listener = listener;
        this.body = body;
        this.fromCache = fromCache;
    }

    @Override
    public void run() {
        try {
            List<BaseStoreItemBean> list = StoreJsonParser.parseItemsFromJson(body);
            // e.g. styles [x, comment] set the flag; a null list leaves it false.
            boolean hasContent = false;
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if ("comment".equals(list.get(i).mStyle)) {
                        hasContent = true;
                        break;
                    }
                }
            }
            listener.presenter.loadingFlag = false;
            // Stored before the view check so a later load can reuse them.
            listener.presenter.items = list;
            if (listener.presenter.listView == null || listener.presenter.getView() == null || listener.presenter.getView().isPageDestroyed()) {
                return;
            }
            // Results served from cache leave the loading indicator as it is.
            if (fromCache == false) {
                listener.presenter.listView.hideLoading();
            }
            listener.presenter.listView.showStoreItems(list);
            if (hasContent) {
                listener.presenter.listView.showErrorView();
            }
        } catch (Exception e) {
            // The catch only dereferences listView while the view is attached.
            if (listener.presenter.listView != null) {
                listener.presenter.listView.showEmptyView();
            }
        }
    }
}
