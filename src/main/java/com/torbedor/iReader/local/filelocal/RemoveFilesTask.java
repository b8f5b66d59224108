/*
 * Imports files through BookImporter on the calling thread and reports through OperationListener.
 * run sets mRemoving, calls onStart, and loops only while that flag stays true. Each import that
 * succeeds marks its item imported and unselected and adds it to the result. onComplete always
 * runs from finally.
 */
package com.torbedor.iReader.local.filelocal;

import java.util.ArrayList;

import dialog.FileItem;
import app.filebrowser.BookImporter;

class RemoveFilesTask implements Runnable {

	final LocalFileManager mManager;

	final LocalFileManager.OperationListener mListener;

	final ArrayList mFiles;

	final boolean mRecursive;

	final boolean mDeleteFlag;

	RemoveFilesTask(LocalFileManager manager, LocalFileManager.OperationListener listener,
			ArrayList files, boolean recursive, boolean flag) {
		mManager = manager;
		mListener = listener;
		mFiles = files;
		mRecursive = recursive;
		mDeleteFlag = flag;
	}

	@Override
	public void run() {
		mManager.mRemoving = true;
		if (mListener != null)
			mListener.onStart();

		ArrayList<FileItem> removed = new ArrayList<>();
		int selCount = 0;
		BookImporter importer = null;
		try {
			importer = new BookImporter();
			FileItem item = null;
			for (int i = 0, sz = mFiles.size(); i < sz && mManager.mRemoving; i++) {
				item = (FileItem) mFiles.get(i);
				// Recursive mode imports every item with a second argument of true; otherwise only
				// selected items are imported, with false. selCount here counts every imported
				// item.
				if (mRecursive) {
					if (importer.importBook(item, true, mDeleteFlag)) {
						item.selected = false;
						item.imported = true;
						removed.add(item);
						selCount++;
					}
				} else {
					if (item.selected
							&& importer.importBook(item, false, mDeleteFlag)) {
						item.selected = false;
						item.imported = true;
						removed.add(item);
						selCount++;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mListener != null)
				mListener.onComplete(removed, selCount);
		}
	}

}
