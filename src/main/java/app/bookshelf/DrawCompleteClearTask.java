/*
 * After the grid reports a completed draw, sets its draw-complete listener to null, so later draws
 * deliver no further notifications.
 */
package app.bookshelf;

import com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf;

class DrawCompleteClearTask implements ViewGridBookShelf.DrawCompleteListener {
    final BookShelfFragment owner;

    DrawCompleteClearTask(BookShelfFragment o) {
        this.owner = o;
    }

    public void onDrawComplete() {
        this.owner.bookShelfGrid.setIdrawCompleteListener(null);
    }
}
