/*
 * After a download-info failure, and unless the host is finishing, hides the progress dialog and
 * shows a failure toast.
 */
package asset.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class DownloadFailRunnable implements Runnable {
	final AssetRecordFragment2 fragment;

	DownloadFailRunnable(AssetRecordFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.isHostFinishing()) return;
		APP.hideProgressDialog();
		APP.showToast(R.string.asset_get_down_info_fail);
	}
}
