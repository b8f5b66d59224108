/*
 * Deferred call to the load-more listener, which BaseFooterAdapter posts on the footer view after
 * binding a footer in status 0.
 */
package store.ui;

class LoadMoreRunnable implements Runnable {
    final BaseFooterAdapter adapter;

    LoadMoreRunnable(BaseFooterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.listener.onLoadMore();
    }
}
