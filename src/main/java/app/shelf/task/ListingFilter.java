/*
 * Accepts entries of a single directory listing for FileScanTask. Each entry that passes the
 * extension filter and is readable becomes a FileItem, is added to the result list and is reported
 * to the task's listener. Book files also raise the task's scanned count.
 */
package app.shelf.task;

import dialog.FileItem;
import app.filebrowser.ExtensionFilter;

import java.io.File;
import java.util.ArrayList;

class ListingFilter extends ExtensionFilter {
	final ArrayList list;
	final FileScanTask scanner;

	ListingFilter(FileScanTask scanner, String[] extensions, boolean includeDirs, ArrayList resultList) {
		super(extensions, includeDirs);
		this.scanner = scanner;
		this.list = resultList;
	}

	@Override
	public boolean accept(File dir, String name) {
		if (scanner.cancalled)
			return false;
		boolean ret = super.accept(dir, name);
		if (ret) {
			// 有些文件 由于没有读文件权
			// 限，本身也是无法添加到阅读器中的，因此忽略
			if (scanner.cancalled)
				return false;
			if (!file.canRead()) {
				return false;
			}

			FileItem item = new FileItem(file);
			if (item.isBookFile()) {
				scanner.scanned++;
			}
			list.add(item);
			if (scanner.listener != null) {
				scanner.listener.onItemAction(item, scanner.scanned);
			}
		}
		// Unreadable entries return false, so they are also left out of the array that listFiles
		// returns.
		return ret;
	}
}
