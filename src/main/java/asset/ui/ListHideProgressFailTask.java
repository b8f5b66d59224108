/*
 * Runs on the application handler when a record's download-info request fails, closing the
 * progress dialog and showing a failure toast, unless the list page is destroyed.
 */
package asset.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

final class ListHideProgressFailTask implements Runnable {
    private final AssetRecordFragment owner;

    ListHideProgressFailTask(AssetRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.isPageDestroyed()) return;
        APP.hideProgressDialog();
        APP.showToast(R.string.asset_get_down_info_fail);
    }
}
