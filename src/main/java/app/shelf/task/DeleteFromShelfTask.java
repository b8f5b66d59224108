/*
 * Deletes the selected book files in a list on the task thread. For each deleted file it removes
 * the database record and the list entry, then posts progress and completion messages to the
 * handler. With the list constructor, the caller's list is modified in place.
 */
package app.shelf.task;

import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import dialog.FileItem;
import app.filebrowser.FileUtils;

import java.util.ArrayList;

public class DeleteFromShelfTask extends BaseBookTask {
	private ArrayList<FileItem> books2;
	private FileUtils fileDeleter;

	public DeleteFromShelfTask(FileItem shelfItem, Handler handler) {
		super(handler);
		books2 = new ArrayList<FileItem>();
		books2.add(shelfItem);
		fileDeleter = new FileUtils();
	}

	public DeleteFromShelfTask(ArrayList<FileItem> itemList, Handler handler) {
		super(handler);
		books2 = itemList;
		fileDeleter = new FileUtils();
	}

	@Override
	public void run() {
		if (books2 != null && books2.size() > 0) {
			// 使用loading
			Message loading = handler.obtainMessage();
			loading.arg1 = 5;
			loading.obj = APP.getResources().getString(R.string.tip_hint_book_del);
			loading.what = 809;
			handler.sendMessage(loading);

			DBAdapter db = DBAdapter.getInstance();
			int i = 0;
			// The index advances only when an item stays in the list, because after a removal the
			// next item shifts into slot i. Example: deleting item 0 of three leaves the former
			// item 1 at index 0.
			while (i < books2.size()) {
				FileItem book = books2.get(i);
				if (cancalled) {
					break;
				}

				if (book.isBookFile()) {
					if (book.selected) {
						// A pending 810 message is dropped before each attempt, so only the latest
						// progress message is queued.
						handler.removeMessages(810);
						if (fileDeleter.deleteFile(book.file)) {
							db.deleteBook(book.getPath());
							books2.remove(i);
							++count;
							handler.sendEmptyMessage(810);
						} else {
							i++;
						}
					} else {
						i++;
					}
				} else {
					i++;
				}
			}
		}
		// The completion message is sent even when the list is empty or the loop was cancelled.
		handler.sendEmptyMessage(806);
	}

}
