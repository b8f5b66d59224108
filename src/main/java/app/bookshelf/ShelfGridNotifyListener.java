package app.bookshelf;

import v9.SimpleActionCallback;

/**
 * Called by the shelf grid after a drag or a move changed the shelf: reloads the shelf.
 */
class ShelfGridNotifyListener implements SimpleActionCallback {

    final BookShelfFragment owner;

    ShelfGridNotifyListener(BookShelfFragment o) {
        this.owner = o;
    }

    @Override
    public void onAction() {
        owner.refresh();
    }
}
