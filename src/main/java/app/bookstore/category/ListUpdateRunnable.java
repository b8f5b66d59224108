/*
 * Refills the category list after the delayed clear in showDetails, turning the adapter's
 * animation off first; it runs without a host check.
 */
package app.bookstore.category;

import java.util.List;

class ListUpdateRunnable implements Runnable {

    private final CategoryHomeFragment fragment;
    private final List data;

    ListUpdateRunnable(CategoryHomeFragment fragment, List data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        fragment.adapter.setAnimationEnabled(false);
        fragment.adapter.setItems(data);
        fragment.adapter.notifyDataSetChanged();
    }
}
