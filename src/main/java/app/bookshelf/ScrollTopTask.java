/*
 * Scrolls the shelf grid back to its first position after folder creation leaves edit mode.
 */
package app.bookshelf;

class ScrollTopTask implements Runnable {
    final EditModeCallback owner;

    ScrollTopTask(EditModeCallback o) {
        this.owner = o;
    }

    public void run() {
        this.owner.owner.owner.bookShelfGrid.smoothScrollToPosition(0);
    }
}
