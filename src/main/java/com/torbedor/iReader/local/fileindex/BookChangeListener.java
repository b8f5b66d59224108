/*
 * Handles a finished rename from FileIndexManager by passing the item's old path and new name to
 * the dialog callback, then updating the matching adapter row; each step is skipped when its
 * target is null.
 */
package com.torbedor.iReader.local.fileindex;

class BookChangeListener implements FileIndexManager.RenameCallback {

	final LocalSearchDialog dialog;

	BookChangeListener(LocalSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onRenamed(FileIndexItem item, String newName) {
		if (dialog.callback != null) {
			dialog.callback.onPathRenamed(item.path, newName);
		}
		if (dialog.adapter != null) {
			dialog.adapter.updateItemFile(item, newName);
		}
	}

}
