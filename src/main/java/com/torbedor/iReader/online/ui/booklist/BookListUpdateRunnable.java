/*
 * Applies one loaded page to the add-book activity. It puts the book count in the title, sets each
 * new book's status from its file or download entry, appends the books to bookList and refreshes
 * the adapter. loadMode goes up once per applied page, and the footer is removed once loadMode
 * reaches pageLimit.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import java.util.List;

import bookdata.BookInfo2;
import cloudbackup.DownloadInfo;
import app.book.drm.DownloadManager;

class BookListUpdateRunnable implements Runnable {
	final ActivityBookListAddBook activity;
	final int bookCount;
	final List items;
	final int pageLimit;

	BookListUpdateRunnable(ActivityBookListAddBook cloudBooksActivity,
			int bookCount, List itemList, int pageLimit) {
		activity = cloudBooksActivity;
		this.bookCount = bookCount;
		this.items = itemList;
		this.pageLimit = pageLimit;
	}

	@Override
	public void run() {
		activity.rightTitleView
				.setText(String.format(activity
						.getResources()
						.getString(
								R.string.book_list__general_title__book_count),
						bookCount));
		// A first page with no items shows the search input instead.
		if (items != null && !items.isEmpty() || activity.adapter.getCount() != 0) {
			int size = items == null ? 0 : items.size();
			for (int i = 0; i < size; i++) {
				BookInfo2 bookInfo = (BookInfo2) items.get(i);
				String fileName = bookInfo.getFilePath();
				// Status becomes 4 if the file exists, or 1 if its download entry has
				// downloadStatus 1; otherwise it is left unchanged.
				if (FILE.isExist(fileName)) {
					bookInfo.status = 4;
				} else {
					DownloadManager mgr = DownloadManager.getInstance();
					DownloadInfo info = mgr.getDownloadInfo(fileName);
					if (info != null) {
						if (info.downloadStatus == 1) {
							bookInfo.status = 1;
						}
					}
				}
			}
			if (activity.loadMode >= pageLimit) {
				activity.removeFooterView();
			}
			// Skipped when items is null, as the loop above allows for it.
			if (items != null) {
				for (Object object2 : items) {
					BookInfo2 bookInfo2 = (BookInfo2) object2;
					activity.bookList.add(bookInfo2);
				}
			}
			activity.adapter.notifyDataSetChanged();
			activity.loadMode++;
		} else {
			activity.showSearchInput();
		}
	}
}
