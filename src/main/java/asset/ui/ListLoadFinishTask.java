/*
 * Runs on the application handler when the record list finishes loading, and chooses by success
 * between the loading helper's error view and the adapter's error footer. It is skipped after
 * destruction.
 */
package asset.ui;

final class ListLoadFinishTask implements Runnable {
    private final AssetRecordFragment owner;
    private final boolean success;

    ListLoadFinishTask(AssetRecordFragment owner, boolean success) {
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
