/*
 * Runnable posted after deletion that hides the loading indicator, shows a toast and refreshes the
 * adapter.
 */
package com.torbedor.iReader.local.fileindex;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class DeleteSuccessTask implements Runnable {

	final DeleteBooksCallback callback;

	final int count;

	DeleteSuccessTask(DeleteBooksCallback callback, int count) {
		this.callback = callback;
		this.count = count;
	}

	@Override
	public void run() {
		callback.dialog.hideLoading();
		APP.showToast(APP.getString(R.string.file_tip_delete));
		// The selected count drops by the number deleted before the adapter is notified, so the
		// redraw reflects both.
		callback.dialog.adapter.decreaseSelectedCount(count);
		callback.dialog.adapter.notifyDataSetChanged();
	}

}
