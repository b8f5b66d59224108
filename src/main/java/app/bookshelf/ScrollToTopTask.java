/*
 * Ends the tap-to-classify chain by scrolling the grid to its first item and clearing
 * isFolderOnlyShown, so item taps are accepted again.
 */
package app.bookshelf;

class ScrollToTopTask implements Runnable {
    final ShowEditModeCallback owner;

    ScrollToTopTask(ShowEditModeCallback o) {
        this.owner = o;
    }

    public void run() {
        this.owner.owner.owner.owner.bookShelfGrid.smoothScrollToPosition(0);
        this.owner.owner.owner.owner.isFolderOnlyShown = false;
    }
}
