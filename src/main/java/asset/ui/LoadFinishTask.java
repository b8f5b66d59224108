/*
 * Runs when AssetRecordFragment2's asset list finishes loading. Depending on success, it either
 * closes the footer and shows the empty helper's error view, or shows the adapter's load-error
 * footer. It is skipped after destruction.
 */
package asset.ui;

final class LoadFinishTask implements Runnable {
    private final AssetRecordFragment2 owner;
    private final boolean success;

    LoadFinishTask(AssetRecordFragment2 owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        if (owner.isPageDestroyed()) return;
        if (success) {
            owner.assetAdapter.setNoMoreData();
            owner.assetEmptyHelper.showError();
        } else {
            owner.assetAdapter.showLoadError();
        }
    }
}
