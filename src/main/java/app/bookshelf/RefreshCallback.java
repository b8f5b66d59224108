/*
 * Adapter that forwards a RefreshListener callback to the host shelf fragment's refresh method.
 */
package app.bookshelf;


/**
 * 内容：刷新回调监听器
 */
class RefreshCallback implements RefreshListener {


    final BookShelfFragment host;

    RefreshCallback(BookShelfFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        host.refresh();
    }
}
