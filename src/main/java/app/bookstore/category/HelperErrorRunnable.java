/*
 * Shows the loading helper's error view when posted by showRetry, skipping it once the host is
 * detached or finishing.
 */
package app.bookstore.category;

class HelperErrorRunnable implements Runnable {
    private final BaseLoadingFragment fragment;

    HelperErrorRunnable(BaseLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isHostFinishing()) {
            return;
        }

        fragment.loadingHelper.showError();
    }
}
