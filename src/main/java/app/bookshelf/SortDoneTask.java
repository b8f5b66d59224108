/*
 * Finishes a sort on the handler's thread by reloading the shelf cursor, dismissing the wait
 * dialog and scrolling the grid to the first position.
 */
package app.bookshelf;

class SortDoneTask implements Runnable {
    final SortRunnable owner;

    SortDoneTask(SortRunnable o) {
        this.owner = o;
    }

    public void run() {
        this.owner.owner.loadShelfCursor();
        this.owner.owner.dismissWaitDialog();
        this.owner.owner.bookShelfGrid.smoothScrollToPosition(0);
    }
}
