/*
 * Closes the progress dialog on the application handler when the loader calls onHideLoading,
 * unless the detail page is already destroyed.
 */
package asset.ui;

import com.torbedor.iReader.app.APP;

final class HideProgressTask implements Runnable {
    private final AssetRecordDetailFragment owner;

    HideProgressTask(AssetRecordDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.isPageDestroyed()) return;
        APP.hideProgressDialog();
    }
}
