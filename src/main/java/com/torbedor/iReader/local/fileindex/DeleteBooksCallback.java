/*
 * Receives delete progress from FileIndexManager. onStart posts the loading task. onFinished
 * prunes the results and notifies the dialog callback, then posts the success task.
 */
package com.torbedor.iReader.local.fileindex;

import java.util.ArrayList;

class DeleteBooksCallback implements FileIndexManager.DeleteCallback {

	final LocalSearchDialog dialog;

	DeleteBooksCallback(LocalSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onFinished(ArrayList<FileIndexItem> books, int count) {
		if (dialog.filteredBooks != null) {
			// Removing the deleted items here means the list the adapter shows no longer holds
			// them when the success task refreshes it.
			dialog.filteredBooks.removeAll(books);
		}
		if (dialog.callback != null) {
			dialog.callback.onItemsDeleted(books);
		}
		dialog.handler.post(new DeleteSuccessTask(this, count));
	}

	@Override
	public void onStart() {
		dialog.handler.post(new DeleteFailTask(this));
	}

}
