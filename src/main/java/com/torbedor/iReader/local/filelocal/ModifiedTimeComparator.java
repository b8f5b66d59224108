/*
 * Orders FileItems by modification time, oldest first, with directories after files; reversed by
 * FileSortComparators, this puts directories first and newest files first.
 */
package com.torbedor.iReader.local.filelocal;

import java.util.Comparator;

import dialog.FileItem;

final class ModifiedTimeComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return compareByTime((FileItem) o1, (FileItem) o2);
	}

	public int compareByTime(FileItem item1, FileItem item2) {
		if (item1.isDirectory() && !item2.isDirectory()) {
			return 1;
		}
		if (item2.isDirectory() && !item1.isDirectory()) {
			return -1;
		}

		if (item1.file.lastModified() > item2.file.lastModified())
			return 1;
		if (item1.file.lastModified() < item2.file.lastModified())
			return -1;

		return 0;
	}

}
