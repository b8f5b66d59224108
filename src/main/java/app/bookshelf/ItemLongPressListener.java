/*
 * On a long press of a shelf book, ends any pull-to-refresh under way, logs an event and enters
 * Eidt_Drag edit mode with the pressed view. A null view is ignored.
 */
package app.bookshelf;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.bookshelf.ui.BookImageView;

import app.shelf.ShelfView;

import v9.BookImageCallback;

class ItemLongPressListener implements BookImageCallback {
    final BookShelfFragment owner;

    ItemLongPressListener(BookShelfFragment o) {
        this.owner = o;
    }

    public void onBookImage(BookImageView view, int type) {
        if (view == null) {
            return;
        }

        // Lifts the long-press filter that PullLayoutListener sets when a pull begins.
        if (this.owner.pullLayout.isRefreshingOrDone()) {
            this.owner.pullLayout.onRefreshComplete();

            this.owner.bookShelfGrid.setFilterLongPress(false);
        }
        BEvent.event("mu02", type == 1 ? 2 : 1);

        this.owner.enterEditMode(ShelfView.EditMode.Eidt_Drag, view, null);
    }
}
