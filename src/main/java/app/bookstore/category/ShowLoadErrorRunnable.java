/*
 * Shows the category page's error view, inflating it on first use, unless the host is detached or
 * finishing.
 */
package app.bookstore.category;

class ShowLoadErrorRunnable implements Runnable {

    private final CategoryHomeFragment fragment;

    ShowLoadErrorRunnable(CategoryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isHostFinishing()) {
            return;
        }
        fragment.showErrorView();
    }
}
