/*
 * Dialog callback that runs once the user confirms a delete. It removes the book's file, its cache
 * file and its database row. If a download URL was supplied, it then queues the book for download
 * again at the same path. The constructor captures every value the callback needs. An adId of -1
 * means there is no shelf selection to clear.
 */
package com.torbedor.iReader.Entrance;

import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.ui.BookShelfSelector;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

import app.book.drm.DownloadManager;

import java.util.HashMap;

final class DeleteBookListener implements ListenerDialogEvent {
	final long adId;
	final String filePath;
	final String downloadUrl;
	final int bookId;
	final HashMap params;

	DeleteBookListener(long adId, String filePath, String downloadUrl, int bookId, HashMap params){
		this.adId = adId;
		this.filePath = filePath;
		this.downloadUrl = downloadUrl;
		this.bookId = bookId;
		this.params = params;
	}
	
	@Override
	public void onEvent(int index, Object left, Object right, int which) {
		// Only event index 1 is handled, and left must hold a Boolean confirmation. Any other
		// index, or a false value, does nothing.
		if (index == 1) {
			boolean deleteConfirm = (Boolean) left;
			if (deleteConfirm) {
				if (adId != -1 && BookShelfSelector.getInstance().isSelected((adId))) {
					BookShelfSelector.getInstance().unselect((adId));
				}

				FILE.delete(filePath);
				FILE.delete(PATH.getBookCacheFilePath(filePath));
				DBAdapter.getInstance().deleteBook(filePath);


				if(!TextUtils.isEmpty(downloadUrl)){//重新下载
					String url = URL.appendUserParams(downloadUrl);
					DownloadManager.getInstance().addBookByUrl(bookId, filePath, 0, "", url, params);

					// Message 8005 is sent only after a re-download has been queued.
					Message msg = new Message();
					msg.what = 8005;
					APP.sendMessage(msg);
				}
			}
		}
	}
}
