/*
 * Finds the first FileItem whose path equals mFilePath, reloads it from the new path and reports
 * the item and that path to the callback. With no match, nothing changes and the callback is not
 * called.
 */
package com.torbedor.iReader.local.filelocal;

import java.io.File;
import java.util.ArrayList;

import dialog.FileItem;

class RenameFileTask implements Runnable {

	final LocalFileManager mManager;

	final ArrayList mFiles;

	final String mFilePath;

	/**
	 * Holds the fileName argument, used as is as the new file's full path.
	 */
	final String mNewPath;

	final LocalFileManager.PathResultListener mCallback;

	RenameFileTask(LocalFileManager manager, ArrayList items, String path,
			String fileName, LocalFileManager.PathResultListener cb) {
		mManager = manager;
		mFiles = items;
		mFilePath = path;
		mNewPath = fileName;
		mCallback = cb;
	}

	@Override
	public void run() {
		FileItem item = null;
		for (int i = 0, sz = mFiles.size(); i < sz; i++) {
			item = (FileItem) mFiles.get(i);
			if (mFilePath.equals(item.getPath())) {
				item.load(new File(mNewPath), null);
				if (mCallback != null)
					mCallback.onFileResult(item, mNewPath);
				break;
			}
		}
	}

}
