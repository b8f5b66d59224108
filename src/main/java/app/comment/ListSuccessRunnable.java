/*
 * Applies a loaded item list to BaseStorePresenter on the handler thread. It clears loadingFlag,
 * keeps the items and updates listView when attached.
 */
package app.comment;

import java.util.List;

// Runnable: list success
class ListSuccessRunnable implements Runnable {

    final ListLoadCallback callback;
    final List items;
    final boolean refresh;
    final boolean hasComment;

    ListSuccessRunnable(ListLoadCallback callback, List items,
                        boolean refresh, boolean hasComment) {
        this.callback = callback;
        this.items = items;
        this.refresh = refresh;
        this.hasComment = hasComment;
    }

    @Override
    public void run() {
        callback.presenter.loadingFlag = false;
        // Stored even when detached, so the next loadDataFull with fromCache false can redraw them
        // at once.
        callback.presenter.items = items;
        if (!callback.presenter.isViewAttached()) {
            return;
        }
        // Only the non-cache path hides the loading indicator.
        if (refresh == false) {
            callback.presenter.listView.hideLoading();
        }
        callback.presenter.listView.showStoreItems(items);
        if (hasComment) {
            callback.presenter.listView.showErrorView();
        }
    }
}
