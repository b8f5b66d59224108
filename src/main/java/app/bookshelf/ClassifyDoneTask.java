/*
 * Posted by ClassifyRunnable after the move back to the all-books class. It badges the tapped view
 * with the moved-book count and passes along the follow-up callback.
 */
package app.bookshelf;

class ClassifyDoneTask implements Runnable {
    final ClassifyRunnable owner;
    final int count;

    ClassifyDoneTask(ClassifyRunnable o, int count) {
        this.owner = o;
        this.count = count;
    }

    public void run() {
        this.owner.view.showBadge(this.count, this.owner.callback);
    }
}
