/*
 * Collects matches as a side effect while a directory is listed: each name ExtensionFilter accepts
 * whose file is readable becomes a FileItem in the shared result list. Book files bump the
 * scanner's mDirCount, and every match is reported through onItemFound. Once the scanner is
 * cancelled, every name is rejected.
 */
package com.torbedor.iReader.local.filelocal;

import java.io.File;
import java.util.ArrayList;

import dialog.FileItem;
import app.filebrowser.ExtensionFilter;

class FileScanFilter extends ExtensionFilter {

	final FileScanner mScanner;

	final ArrayList mResult;

	FileScanFilter(FileScanner scanner, String[] exts, boolean filterDir,
			ArrayList result) {
		super(exts, filterDir);
		mScanner = scanner;
		mResult = result;
	}

	@Override
	public boolean accept(File dir, String name) {
		if (mScanner.mCancelled)
			return false;

		boolean accept = super.accept(dir, name);
		if (accept) {
			if (mScanner.mCancelled)
				return false;

			if (!file.canRead())
				return false;

			FileItem item = new FileItem(file);
			mResult.add(item);
			if (item.isBookFile())
				mScanner.mDirCount++;

			if (mScanner.mListener != null)
				mScanner.mListener.onItemFound(item, mScanner.mDirCount);
		}

		return accept;
	}
}
