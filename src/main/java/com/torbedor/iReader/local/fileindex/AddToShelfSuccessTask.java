/*
 * Runnable posted when adding finishes: it hides the loading indicator, shows a toast with the
 * added count, and recounts the adapter's selection.
 */
package com.torbedor.iReader.local.fileindex;

import android.text.Html;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class AddToShelfSuccessTask implements Runnable {

	final AddToShelfCallback callback;

	final int count;

	AddToShelfSuccessTask(AddToShelfCallback callback, int count) {
		this.callback = callback;
		this.count = count;
	}

	@Override
	public void run() {
		callback.dialog.hideLoading();
		// The string resource is a format pattern that count fills, and Html.fromHtml renders any
		// markup it carries.
		APP.showSpannedToast(Html.fromHtml(String.format(APP.getString(R.string.file_tip_add2shelf), count)));
		if (callback.dialog.adapter != null) {
			callback.dialog.adapter.recountSelected();
		}
	}

}
