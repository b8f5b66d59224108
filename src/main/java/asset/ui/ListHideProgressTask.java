/*
 * Closes the progress dialog on the application handler when the record list's loader calls
 * onHideLoading, unless that page is destroyed.
 */
package asset.ui;

import com.torbedor.iReader.app.APP;

final class ListHideProgressTask implements Runnable {
    private final AssetRecordFragment owner;

    ListHideProgressTask(AssetRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.isPageDestroyed()) return;
        APP.hideProgressDialog();
    }
}
