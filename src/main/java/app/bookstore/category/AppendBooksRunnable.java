/*
 * Posted work that appends one more page of books to the fragment's list, skipped once the hosting
 * screen is finishing.
 */
package app.bookstore.category;

import java.util.List;

class AppendBooksRunnable implements Runnable {
    final CategoryDetailFragment fragment;
    final List books;

    AppendBooksRunnable(CategoryDetailFragment fragment, List books) {
        this.fragment = fragment;
        this.books = books;
    }

    @Override
    public void run() {
        if (fragment.isHostFinishing()) {
            return;
        }
        fragment.bindBooks(true, books);
    }
}
