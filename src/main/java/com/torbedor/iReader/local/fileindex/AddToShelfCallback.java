/*
 * Receives add-to-shelf progress from FileIndexManager for a LocalSearchDialog. onStart posts a
 * loading task to the dialog's handler. onFinished reports the added items to the dialog callback,
 * then posts the success task.
 */
package com.torbedor.iReader.local.fileindex;

import java.util.ArrayList;

class AddToShelfCallback implements FileIndexManager.IndexCallback {

	final LocalSearchDialog dialog;

	AddToShelfCallback(LocalSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onFinished(ArrayList<FileIndexItem> books, int count) {
		if (dialog.callback != null) {
			dialog.callback.onItemsAdded(books);
		}
		dialog.handler.post(new AddToShelfSuccessTask(this, count));
	}

	@Override
	public void onStart() {
		dialog.handler.post(new AddToShelfFailTask(this));
	}

}
