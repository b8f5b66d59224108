/*
 * Imports the selected file-browser items into the shelf on the task thread, with BookImporter
 * using neither simpleCheck nor storage-path classification. A loading message is posted before
 * the loop and a finish message carrying the imported count after it. The app can optionally be
 * notified as well.
 */
package app.shelf.task;

import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import dialog.FileItem;
import app.filebrowser.BookImporter;

import java.util.ArrayList;

public class AddToShelfTask extends BaseBookTask {
	private boolean notifyApp = false;

	public AddToShelfTask(ArrayList<FileItem> books, Handler handler) {
		super(handler);
		this.books = books;
	}
	
	/**
	 * notifyApp adds an app-wide message once the import ends.
	 */
	public AddToShelfTask(ArrayList<FileItem> books, Handler handler, boolean notifyApp) {
		super(handler);
		this.books = books;
		this.notifyApp = notifyApp;
	}

	@Override
	public void run() {
		long startTime = System.currentTimeMillis();

		LOG.I("LOG", "---------Thread Local File Add 2 Shelf---------------");

		Message loading = handler.obtainMessage();
		loading.arg1 = 5;
		loading.obj = APP.getString(R.string.tip_add_book);
		loading.what = 809;
		handler.sendMessage(loading);

		BookImporter importer = new BookImporter();

		if (books != null && books.size() > 0) { // 要添加的书的数量
			int count = books.size();
			for (int i = 0; i < count; i++) {
				// Cancellation is checked between items, so an import in progress always finishes.
				// The finish message is still sent with the partial count.
				if (cancalled) {
					break;
				}
				FileItem item = books.get(i);
				if (item != null) {
					// Only selected items are imported. A successful one is deselected and flagged
					// imported, so a later run skips it.
					if (item.selected && importer.importBook(item, false, false)) {
						item.selected = false;
						item.imported = true;
						++this.count;
					}
				}
			}
		}
		LOG.I("LOG", "---------Thread Local File Add 2 Shelf-  end --" + (System.currentTimeMillis() - startTime));
		Message finishThread = handler.obtainMessage();
		finishThread.what = 805;
		finishThread.arg1 = this.count;
		handler.sendMessage(finishThread);
		
		if (notifyApp) {
			Message msg = new Message();
			msg.what = 3002;
			msg.obj = 0;
			APP.sendMessage(msg);
		}
	}
}
