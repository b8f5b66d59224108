/*
 * Deletes a list of FileItem entries on the calling thread and removes each deleted path's book
 * record from DBAdapter. run sets the manager's mDeleting flag, calls onStart, then loops only
 * while that flag stays true, so clearing it elsewhere stops the work between items. onComplete
 * always fires from finally with the deleted items, even after an exception.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.DB.DBAdapter;

import java.io.File;
import java.util.ArrayList;

import dialog.FileItem;
import app.filebrowser.FileUtils;

class DeleteFilesTask implements Runnable {

	final LocalFileManager mManager;

	final LocalFileManager.RemoveListener mListener;

	final ArrayList mFiles;

	final boolean mRecursive;

	DeleteFilesTask(LocalFileManager manager, LocalFileManager.RemoveListener listener,
			ArrayList files, boolean recursive) {
		mManager = manager;
		mListener = listener;
		mFiles = files;
		mRecursive = recursive;
	}

	@Override
	public void run() {
		mManager.mDeleting = true;
		if (mListener != null)
			mListener.onStart();

		ArrayList<FileItem> removed = new ArrayList<>();
		int selCount = 0;
		try {
			FileUtils mFileUtils = new FileUtils();
			DBAdapter db = DBAdapter.getInstance();
			for (int i = 0; i < mFiles.size() && mManager.mDeleting; i++) {
				FileItem item = (FileItem) mFiles.get(i);
				// In recursive mode unselected items are deleted too, but only selected ones count
				// toward selCount; three deleted with one selected gives selCount 1.
				if (mRecursive) {
					if (mFileUtils.deleteFile(new File(item.getPath()))) {
						db.deleteBook(item.getPath());
						removed.add(item);
						if (item.selected)
							selCount++;
					}
				} else {
					if (item.selected) {
						if (mFileUtils.deleteFile(new File(item.getPath()))) {
							db.deleteBook(item.getPath());
							removed.add(item);
							selCount++;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mListener != null) {
				mListener.onComplete(removed, selCount);
			}
		}
	}

}
