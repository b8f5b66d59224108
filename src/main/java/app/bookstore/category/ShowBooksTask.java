/*
 * Runnable that replaces a MoreListFragment's book list with a loaded page, rather than appending
 * to it, unless the host is finishing.
 */
package app.bookstore.category;

import java.util.List;

class ShowBooksTask implements Runnable {
    final MoreListFragment owner;
    final List books;


    ShowBooksTask(MoreListFragment owner, List books) {
        this.owner = owner;
        this.books = books;
    }

    @Override
    public void run() {
        if (owner.isHostFinishing()) {
            return;
        }
        owner.showBooks(false, books);
    }
}
