/*
 * Runnable that reloads the current activityId; handleMessage schedules it 2000 ms after showing
 * the progress dialog.
 */
package app.welfare;

class RetryLoadTask implements Runnable {
    final GiftDetailFragment owner;

    RetryLoadTask(GiftDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.presenter.loadMission(owner.activityId);
    }
}
