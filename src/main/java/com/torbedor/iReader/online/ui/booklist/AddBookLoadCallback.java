/*
 * Receives one page-load result for the add-book activity, passing successes to postLoadResult and
 * showing a network-error toast on failure. Both paths clear unusedFlag, which
 * AddBookScrollListener needs to be false before it starts another load, and hide the progress
 * dialog.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.List;

import bookdata.BookInfo2;
import bookdata.BookListCallback;

class AddBookLoadCallback implements BookListCallback<BookInfo2> {
	final ActivityBookListAddBook activity;

	AddBookLoadCallback(ActivityBookListAddBook activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String result) {
		activity.unusedFlag = false;
		APP.showToast(R.string.tip_net_error);
		activity.notifyDataChanged();
		APP.hideProgressDialog();
	}

	@Override
	public void onSuccess(int loadCount, List<BookInfo2> itemList,
			int pageLimit, int bookCount) {
		activity.postLoadResult(itemList, pageLimit, bookCount);
		activity.unusedFlag = false;
		APP.hideProgressDialog();
	}
}
