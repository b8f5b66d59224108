/*
 * Finds which files already appear in an index list by exact path equality between FileItem and
 * FileIndexItem. Directories and cartoon items are skipped, and each other file is added at most
 * once, at its first match. The matches and how many of them are selected go to
 * RemoveListener.onComplete; onStart is not called.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.local.fileindex.FileIndexItem;

import java.util.ArrayList;

import dialog.FileItem;

class FilterBooksTask implements Runnable {

	final LocalFileManager mManager;

	final ArrayList mFiles;

	final ArrayList mBooks;

	final LocalFileManager.RemoveListener mCallback;

	FilterBooksTask(LocalFileManager manager, ArrayList files,
			ArrayList items, LocalFileManager.RemoveListener cb) {
		mManager = manager;
		mFiles = files;
		mBooks = items;
		mCallback = cb;
	}

	@Override
	public void run() {
		ArrayList<FileItem> existed = new ArrayList<>();
		int selCount = 0;

		FileItem item = null;
		FileIndexItem indexItem = null;
		for (int i = 0, sz = mFiles.size(); i < sz; i++) {
			item = (FileItem) mFiles.get(i);
			if (item.isCartoon() || item.isDirectory())
				continue;

			for (int j = 0, sz2 = mBooks.size(); j < sz2; j++) {
				indexItem = (FileIndexItem) mBooks.get(j);
				// A null path in an index entry would throw here, ending the run before the
				// callback.
				if (indexItem.path.equals(item.getPath())) {
					existed.add(item);
					if (item.selected)
						selCount++;
					break;
				}
			}
		}

		if (mCallback != null)
			mCallback.onComplete(existed, selCount);
	}

}
