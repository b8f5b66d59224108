/*
 * Posted work that switches the category page to its error view, unless the hosting screen is
 * finishing.
 */
package app.bookstore.category;

class ShowErrorRunnable implements Runnable {
    final CategoryDetailFragment fragment;

    ShowErrorRunnable(CategoryDetailFragment fragment) {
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
