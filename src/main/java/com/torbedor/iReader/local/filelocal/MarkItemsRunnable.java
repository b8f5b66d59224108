/*
 * Marks local list entries as checked when they match the given index items, then recounts both
 * adapters. Each index item is compared by path against activity.localFileItems, skipping excluded
 * entries, folders and entries without a path. The first match is set to checked and unselected,
 * and the inner loop stops there.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.local.fileindex.FileIndexItem;

import java.util.ArrayList;
import java.util.Iterator;

import dialog.FileItem;

class MarkItemsRunnable implements Runnable {
	final ActivityLocalBook.SearchEventDispatcher holder;
	final ArrayList items;

    MarkItemsRunnable(ActivityLocalBook.SearchEventDispatcher dispatcher, ArrayList fileIndexItemsToMark) {
        holder = dispatcher;
        items = fileIndexItemsToMark;
    }

	@Override
	public void run() {
		// Marking runs only when items and indexBookList are both non-null, but the recounts below
		// run in either case.
		if ((items != null) && (holder.activity.indexBookList != null)) {
			Iterator<FileIndexItem> localIterator1 = items.iterator();
			while (localIterator1.hasNext()) {
				FileIndexItem addItem = (FileIndexItem) localIterator1.next();
				Iterator<FileItem> localIterator2 = holder.activity.localFileItems.iterator();
				while (localIterator2.hasNext()) {
					FileItem localFileItem = (FileItem) localIterator2.next();
					if (localFileItem.isExcluded())
						continue;
					if (localFileItem.isFolder())
						continue;
					if (localFileItem.getPath() == null)
						continue;
					// Paths are compared by exact string equality, so the same file written in a
					// different form does not match.
					if (localFileItem.getPath().equals(addItem.path)) {
						localFileItem.checked = true;
						localFileItem.selected = false;
						break;
					}
				}
			}
		}
		if (holder.activity.indexBookAdapter != null) {
			holder.activity.indexBookAdapter.recountSelected();
		}
		if (holder.activity.localBookAdapter != null) {
			holder.activity.localBookAdapter.recountChecked();
		}
	}
}
