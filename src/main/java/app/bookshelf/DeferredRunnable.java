/*
 * Runs later and returns the fragment to normal mode through restoreNormalMode, but only when the
 * ready flag given at construction is false.
 */
package app.bookshelf;

import app.shelf.ShelfView;

class DeferredRunnable implements Runnable {
	final BookShelfFragment owner;
	final boolean ready;
	final ShelfView.ModeCallback item;

    DeferredRunnable(BookShelfFragment owner, boolean ready, ShelfView.ModeCallback item) {
        this.owner = owner;
        this.ready = ready;
        this.item = item;
    }

    @Override
	public void run() {
		if (!ready) {
			owner.restoreNormalMode(item);
		}
	}
};
