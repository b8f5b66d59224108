package filescan;

import android.os.Handler;

import java.util.ArrayList;

import app.filebrowser.BookImporter;
import dialog.FileItem;

/**
 * Adds the selected book files of the list to the shelf, then sends 805 with the number added.
 */
public class BookScanTask extends ScanTask {
	public ArrayList<FileItem> items;

	public BookScanTask(ArrayList<FileItem> items, Handler handler) {
		super(handler);
		this.items = items;
	}

	@Override
	public void run() {
		if (items == null) {
			return;
		}
		BookImporter importer = new BookImporter();
		ArrayList<FileItem> list = new ArrayList<FileItem>(items);
		for (FileItem item : list) {
			if (cancelled) {
				return;
			}
			if (item == null || !item.selected || item.imported || !item.isBookFile()) {
				continue;
			}
			if (importer.importBook(item, false, true)) {
				item.imported = true;
				item.selected = false;
				addedCount++;
			}
		}
		send(805, addedCount, null);
	}
}
