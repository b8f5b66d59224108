package app.bookstore.category;

/**
 * Runs without a host check: it posts a progress hide and the loaded state, which hides the error
 * view, then passes the data to handleData.
 */
class ReloadRunnable implements Runnable {
    private final BaseLoadingFragment fragment;
    private final Object data;

    ReloadRunnable(BaseLoadingFragment fragment, Object data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        fragment.showNetworkError();
        fragment.onDataLoaded();
        fragment.handleData(data);
    }
}
