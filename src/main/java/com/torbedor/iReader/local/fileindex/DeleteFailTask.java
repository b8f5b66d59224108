/*
 * Runnable posted by DeleteBooksCallback.onStart that shows the loading indicator with the delete
 * hint.
 */
package com.torbedor.iReader.local.fileindex;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class DeleteFailTask implements Runnable {

	final DeleteBooksCallback callback;

	DeleteFailTask(DeleteBooksCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.dialog.showLoading(APP.getString(R.string.delete_book));
	}

}
