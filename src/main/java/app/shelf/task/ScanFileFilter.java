/*
 * Filter for recursive scans. Book files accepted by the extension filter are added unselected to
 * the task's list, the scanned count is raised and the listener is told. Any rejected directory is
 * scanned through FileScanTask.scanFolder.
 */
package app.shelf.task;

import dialog.FileItem;
import app.filebrowser.ExtensionFilter;

import java.io.File;
import java.util.ArrayList;

class ScanFileFilter extends ExtensionFilter {
	final ArrayList files;
	final FileScanTask scanner;

	ScanFileFilter(FileScanTask scanner, String[] extensions, boolean includeDirs, ArrayList resultList) {
		super(extensions, includeDirs);
		this.scanner = scanner;
		this.files = resultList;
	}

	@Override
	public boolean accept(File dir, String name) {
		if (scanner.cancalled)
			return false;
		boolean ret = super.accept(dir, name);
		// 1.1 是符合要求的文件
		if (ret) {
			FileItem item = new FileItem(file);
			if (item.isBookFile()) {
				if (scanner.cancalled)
					return false;
				scanner.scanned++;// 记录被扫描的书籍的数量
				// Items start unselected, so AddToShelfTask imports none of them until they are
				// selected.
				item.selected = false;
				files.add(item);
				if (scanner.listener != null) {
					scanner.listener.onItemAction(item, scanner.scanned);
				}
			}
		}
		// 2.1 是文件夹,递归遍历其子目录
		else if (file.isDirectory()) {
			scanner.scanFolder(file, files);
		}
		return ret;
	}

}
