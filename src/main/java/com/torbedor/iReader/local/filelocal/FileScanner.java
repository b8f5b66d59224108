/*
 * Lists one directory on a background thread and delivers a sorted, annotated list of book files.
 * run lists the directory through a FileScanFilter, which fills the list and streams each match to
 * the ScanListener. It then sorts by the stored fileSortType preference, adds section headers for
 * name sort, and flags items whose path matches a database book as imported. onScanFinished is
 * always called from finally, even when sorting is skipped or fails.
 */
package com.torbedor.iReader.local.filelocal;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.read.Book.BookItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import dialog.FileItem;

public class FileScanner implements Runnable {

	private String[] mExtensions;

	private String mPath;


	/**
	 * Count of book files found so far; scanDirectory resets it, FileScanFilter increments it and
	 * passes it to onItemFound.
	 */
	int mDirCount;

	ScanListener mListener;

	boolean mCancelled = false;

	public static final long SMALL_FILE_SIZE = 10240;

	public FileScanner(String path, String[] ext, ScanListener listener) {
		mPath = path;
		mExtensions = ext;
		mListener = listener;
	}

	@Override
	public void run() {
		// A trailing slash is dropped, so "/sdcard/" becomes "/sdcard".
		if (mPath.endsWith("/"))
			mPath = mPath.substring(0, mPath.length() - 1);

		ArrayList<FileItem> list = scanDirectory();
		try {
			int sortType = SPHelper.getInstance().getInt(
					"fileSortType", 1);
			Comparator cm = FileSortComparators.createComparator(sortType,
					true);

			// A null or empty list or an unknown sort type returns unsorted; finally still reports
			// the list.
			if (list == null || list.isEmpty() || cm == null) {
				return;
			}

			Collections.sort(list, cm);
			// Only name sort (type 1) gets headers; insertSectionHeaders changes the list in
			// place, so its return value is not needed.
			switch (sortType) {
			case 1:
				LocalFileManager manager = LocalFileManager.getInstance();
				manager.insertSectionHeaders(list);
				break;

			default:
				break;
			}

			// Every database book is checked against every scanned item, and the first item with
			// an equal path is flagged, so cost grows with books times files.
			ArrayList books = DBAdapter.queryALLBook();
			if (books != null && books.size() != 0) {
				for (int i = 0, count = books.size(); i < count; i++) {
					BookItem book = (BookItem) books.get(i);
					if (TextUtils.isEmpty(book.mFile))
						continue;

					for (int j = 0, size = list.size(); j < size; j++) {
						FileItem file = list.get(j);
						if (!TextUtils.isEmpty(file.getPath())
								&& file.getPath().equals(book.mFile)) {
							file.imported = true;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mListener != null)
				mListener.onScanFinished(list, true);
		}
	}

	private ArrayList<FileItem> scanDirectory() {
		try {
			mDirCount = 0;
			File dir = new File(mPath);
			// The listing runs for an existing directory or for any path other than "/"; when the
			// path is not a directory, File.listFiles returns null, the filter is never called and
			// an empty list comes back.
			if ((dir.exists() && dir.isDirectory()) || !mPath.equals("/")) {
				ArrayList<FileItem> list = new ArrayList<>();
				dir.listFiles(new FileScanFilter(this, mExtensions, true, list));
				return list;
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}

		return null;
	}

	public interface ScanListener {
		public void onScanStart(boolean append);

		public void onItemFound(FileItem item, int dirCount);

		public void onScanFinished(ArrayList<FileItem> items, boolean complete);
	}
}
