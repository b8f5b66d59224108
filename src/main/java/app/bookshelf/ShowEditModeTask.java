/*
 * Switches the fragment to Normal edit mode with a callback that later scrolls to the top and
 * re-enables item taps.
 */
package app.bookshelf;

import app.shelf.ShelfView;

class ShowEditModeTask implements Runnable {
    final ItemClickListener owner;

    ShowEditModeTask(ItemClickListener o) {
        this.owner = o;
    }

    public void run() {
        this.owner.owner.enterEditMode(ShelfView.EditMode.Normal, null, new ShowEditModeCallback(this));
    }
}
