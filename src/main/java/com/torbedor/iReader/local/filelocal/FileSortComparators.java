/*
 * Maps a sort type to a FileItem comparator: 1 by name, 2 by modification time, 3 by
 * LocalEntryComparator; any other value gives null. With asc true the comparator is reversed.
 */
package com.torbedor.iReader.local.filelocal;

import java.util.Collections;
import java.util.Comparator;

import dialog.FileItem;

public final class FileSortComparators {


	private FileSortComparators() {
	}


	public static Comparator<FileItem> createComparator(
			int sortType, boolean asc) {
		Comparator<FileItem> cm = null;
		switch (sortType) {
		case 1:
			cm = new FileNameComparator();
			break;

		case 2:
			cm = new ModifiedTimeComparator();
			break;

		case 3:
			cm = new LocalEntryComparator();
			break;
		}

		if (cm != null && asc)
			cm = Collections.reverseOrder(cm);

		return cm;
	}
}
