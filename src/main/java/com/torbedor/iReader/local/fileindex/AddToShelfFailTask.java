/*
 * Runnable posted by AddToShelfCallback.onStart that shows the dialog's loading indicator with the
 * add-to-shelf hint.
 */
package com.torbedor.iReader.local.fileindex;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class AddToShelfFailTask implements Runnable {

	final AddToShelfCallback callback;

	AddToShelfFailTask(AddToShelfCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.dialog.showLoading(APP.getString(R.string.add_book_shelf));
	}

}
