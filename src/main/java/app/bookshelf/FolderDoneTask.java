/*
 * Posted by ClassifyRunnable after books move into a named folder. It badges the tapped view with
 * the moved count and passes along the callback.
 */
package app.bookshelf;

class FolderDoneTask implements Runnable {
    final ClassifyRunnable owner;
    final int count;

    FolderDoneTask(ClassifyRunnable o, int c) {
        this.owner = o;
        this.count = c;
    }

    public void run() {
        this.owner.view.showBadge(this.count, this.owner.callback);
    }
}
