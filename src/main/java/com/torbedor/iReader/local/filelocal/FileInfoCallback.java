/*
 * Adapts a RenameDialog result to a PathResultListener: when the dialog reports a new path, the
 * stored FileItem and that path are passed to the callback, if one was given.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.local.fileindex.RenameDialog;

import dialog.FileItem;

class FileInfoCallback implements RenameDialog.OnRenameListener {

	final LocalFileManager mManager;

	final LocalFileManager.PathResultListener mCallback;

	final FileItem mItem;

	FileInfoCallback(LocalFileManager manager, LocalFileManager.PathResultListener cb,
			FileItem item) {
		mManager = manager;
		mCallback = cb;
		mItem = item;
	}

	@Override
	public void onRenamed(String path) {
		if (mCallback != null)
			mCallback.onFileResult(mItem, path);
	}

}
