package filescan;

import android.os.Handler;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.read.Book.BookItem;

import java.util.ArrayList;

import dialog.FileItem;

/**
 * Marks the files of the list that are already on the shelf, counts them in addedCount and sends
 * 806.
 */
public class ShelfScanTask extends ScanTask {
	public ArrayList<FileItem> items;

	public ShelfScanTask(ArrayList<FileItem> items, Handler handler) {
		super(handler);
		this.items = items;
	}

	@Override
	public void run() {
		if (items == null) {
			return;
		}
		ArrayList<BookItem> books = DBAdapter.queryALLBook();
		ArrayList<FileItem> list = new ArrayList<FileItem>(items);
		for (FileItem item : list) {
			if (cancelled) {
				return;
			}
			if (item == null || item.isLabel() || TextUtils.isEmpty(item.getPath()) || books == null) {
				continue;
			}
			for (BookItem book : books) {
				if (item.getPath().equals(book.mFile)) {
					item.imported = true;
					addedCount++;
					break;
				}
			}
		}
		send(806, addedCount, null);
	}
}
