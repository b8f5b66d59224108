/*
 * Orders FileItems by name in descending string order, with directories after files; wrapped in
 * Collections.reverseOrder by FileSortComparators, this puts directories first and names
 * ascending.
 */
package com.torbedor.iReader.local.filelocal;

import java.util.Comparator;

import dialog.FileItem;

final class FileNameComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return compareByName((FileItem) o1, (FileItem) o2);
	}

	public int compareByName(FileItem item1, FileItem item2) {
		if (item1.isDirectory() && !item2.isDirectory()) {
			return 1;
		}
		if (item2.isDirectory() && !item1.isDirectory()) {
			return -1;
		}

		if (item1.name == null || item2.name == null)
			return -1;

		return item2.name.compareTo(item1.name);
	}

}
