/*
 * Posted work that replaces the list with a fresh set of books after undoing the error state. The
 * error view is hidden and the app bar, list and filter bar are shown again; nothing runs once the
 * host is finishing.
 */
package app.bookstore.category;

import android.view.View;

import java.util.List;

class ShowBooksRunnable implements Runnable {
    final CategoryDetailFragment fragment;
    final List books;

    ShowBooksRunnable(CategoryDetailFragment fragment, List books) {
        this.fragment = fragment;
        this.books = books;
    }

    @Override
    public void run() {
        if (fragment.isHostFinishing()) {
            return;
        }
        if (fragment.errorView != null) {
            fragment.errorView.setVisibility(View.GONE);
        }
        if (fragment.appBarLayout.getVisibility() != View.VISIBLE) {
            fragment.appBarLayout.setVisibility(View.VISIBLE);
            fragment.booksList.setVisibility(View.VISIBLE);
            fragment.paramLayout.setVisibility(View.VISIBLE);
        }
        fragment.bindBooks(false, books);
    }
}
