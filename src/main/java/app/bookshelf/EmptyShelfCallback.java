/*
 * Selection-count listener whose onCountChanged ignores the new count, so count changes have no
 * effect through it.
 */
package app.bookshelf;

import com.torbedor.iReader.bookshelf.ui.BookShelfSelector;

class EmptyShelfCallback implements BookShelfSelector.OnCountChangeListener {
    final BookShelfFragment owner;

    EmptyShelfCallback(BookShelfFragment o) {
        this.owner = o;
    }

    public void onCountChanged(int count) {
    }
}
