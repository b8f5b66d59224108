package filescan;

import android.os.Handler;

import com.torbedor.iReader.local.filelocal.FileSortComparators;
import com.torbedor.iReader.local.filelocal.LocalFileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.filebrowser.ExtensionFilter;
import app.filebrowser.ItemActionCallback;
import dialog.FileItem;

/**
 * Lists a folder for the local browser: its sub folders and the files with one of the extensions.
 * With scanRequested the folder is searched through all its sub folders instead, each file found
 * going to the callback as it comes, and only files are listed. The list is sorted by the sort
 * mode (name sort gets its label rows) and sent as message 802 with the mode in arg1; a plain
 * listing first sends 807 with the folder path, a search first sends 809 with arg1 1.
 */
public class DirectoryScanTask extends ScanTask {
	public String path;
	public String[] extensions;
	public boolean scanRequested;
	public ItemActionCallback callback;
	public int foundCount;

	public DirectoryScanTask(String path, Handler handler, String[] extensions, boolean scanRequested) {
		super(handler);
		this.path = path;
		this.extensions = extensions;
		this.scanRequested = scanRequested;
	}

	public void setCallback(ItemActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		ArrayList<FileItem> items = new ArrayList<FileItem>();
		File dir = new File(path);
		if (scanRequested) {
			send(809, 1, null);
			search(dir, items);
		} else {
			send(807, 0, dir.getAbsolutePath());
			File[] files = dir.listFiles(new ExtensionFilter(extensions, true));
			if (files != null) {
				for (File file : files) {
					if (cancelled) {
						return;
					}
					if (file.canRead()) {
						items.add(new FileItem(file));
					}
				}
			}
		}
		if (cancelled) {
			return;
		}
		Comparator<FileItem> cmp = FileSortComparators.createComparator(sortMode, true);
		if (cmp != null && !items.isEmpty()) {
			Collections.sort(items, cmp);
		}
		if (sortMode == 1 && !items.isEmpty()) {
			LocalFileManager.getInstance().insertSectionHeaders(items);
			// The label rows carry only their section; the list and its pinned label show the name.
			for (FileItem item : items) {
				if (item.isLabel()) {
					item.name = item.section;
					item.displayName = item.section;
				}
			}
		}
		send(802, sortMode, items);
	}

	private void search(File dir, ArrayList<FileItem> items) {
		File[] files = dir.listFiles(new ExtensionFilter(extensions, true));
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (cancelled) {
				return;
			}
			if (!file.canRead() || file.isHidden()) {
				continue;
			}
			if (file.isDirectory()) {
				search(file, items);
			} else {
				FileItem item = new FileItem(file);
				items.add(item);
				foundCount++;
				if (callback != null) {
					callback.onItemAction(item, foundCount);
				}
			}
		}
	}
}
