/*
 * Marks BaseStorePresenter as loading, even when detached. If the view is still attached, it tells
 * listView that a load started.
 */
package app.comment;

// Runnable: list start
class ListStartRunnable implements Runnable {

    final ListLoadCallback callback;

    ListStartRunnable(ListLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.loadingFlag = true;
        if (!callback.presenter.isViewAttached()) {
            return;
        }
        callback.presenter.listView.onStart2();
    }
}
