/*
 * Runs on the application handler when the detail list finishes loading, and chooses by success
 * between the loading helper's error view and the adapter's load-error footer. It is skipped after
 * destruction.
 */
package asset.ui;

final class DetailLoadFinishTask implements Runnable {
    private final AssetRecordDetailFragment owner;
    private final boolean success;

    DetailLoadFinishTask(AssetRecordDetailFragment owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        if (owner.isPageDestroyed()) return;
        if (success) {
            owner.loadingHelper.showError();
        } else {
            owner.adapter.showLoadError();
        }
    }
}
