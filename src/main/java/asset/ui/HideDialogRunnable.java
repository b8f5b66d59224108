/*
 * Hides the progress dialog once download info has arrived, doing nothing when the host is
 * finishing.
 */
package asset.ui;

import com.torbedor.iReader.app.APP;

class HideDialogRunnable implements Runnable {
	final AssetRecordFragment2 fragment;

	HideDialogRunnable(AssetRecordFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override public void run() {
		if (fragment.isHostFinishing()) return;
		APP.hideProgressDialog();
	}
}
