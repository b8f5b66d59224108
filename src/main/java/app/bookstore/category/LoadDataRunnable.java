/*
 * Marks loading as finished: if the host is alive, it posts the progress hide through
 * showNetworkError and hides the helper's error view at once.
 */
package app.bookstore.category;

class LoadDataRunnable implements Runnable {

    private final BaseLoadingFragment fragment;

    LoadDataRunnable(BaseLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isHostFinishing()) {
            return;
        }


        fragment.showNetworkError();
        fragment.loadingHelper.hide();
    }
}
