/*
 * Runs on the application handler after a download-info request fails, closing the progress dialog
 * and showing a failure toast, unless the detail page is already destroyed.
 */
package asset.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

final class HideProgressFailTask implements Runnable {
    private final AssetRecordDetailFragment owner;

    HideProgressFailTask(AssetRecordDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.isPageDestroyed()) return;
        APP.hideProgressDialog();
        APP.showToast(R.string.asset_get_down_info_fail);
    }
}
