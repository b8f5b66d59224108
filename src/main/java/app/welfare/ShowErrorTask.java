/*
 * Runnable posted by onLoadFailed that queues the loading state to be hidden, then shows the error
 * view.
 */
package app.welfare;

class ShowErrorTask implements Runnable {
    final GiftDetailFragment owner;

    ShowErrorTask(GiftDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onLoadFinish();
        owner.errorViewHelper.showError();
    }
}
