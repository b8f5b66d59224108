/*
 * Handles taps in the more-menu for a single book. The first id asks for import confirmation with
 * a one-item list and single true, the second adds the book to the shelf through rename, and the
 * third deletes a one-item list. Each branch needs dialog.selectedBook and does nothing when it is
 * null.
 */
package com.torbedor.iReader.local.fileindex;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.ArrayList;

class SearchItemClickListener implements OnItemClickListener {

	final LocalSearchDialog dialog;

	SearchItemClickListener(LocalSearchDialog dialog) {
		this.dialog = dialog;
	}

	// 菜单项 id 为字符串资源 id
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (id == 2131625130L) {
			if (dialog.selectedBook != null) {
				ArrayList<FileIndexItem> list = new ArrayList<FileIndexItem>();
				list.add(dialog.selectedBook);
				dialog.showImportConfirm(list, true);

			}
		} else if (id == 2131625132L) {

			if (dialog.selectedBook != null) {
				dialog.addToShelf();
			}

		} else if (id == 2131625131L) {
			if (dialog.selectedBook != null) {
				ArrayList<FileIndexItem> list = new ArrayList<FileIndexItem>();
				list.add(dialog.selectedBook);
				dialog.deleteBooks(list, true);
			}

		}
	}
}
