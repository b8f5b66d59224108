/*
 * One click handler shared by the four bottom-bar views, choosing its action by view id: select
 * all, delete, import with confirmation, or clear the selection.
 */
package com.torbedor.iReader.local.fileindex;

import android.view.View;
import android.view.View.OnClickListener;

import com.torbedor.read.R;

class BottomBarClickListener implements OnClickListener {

	final LocalSearchDialog dialog;

	BottomBarClickListener(LocalSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.local_book_check_all) {
			dialog.adapter.selectAll();
		} else if (v.getId() == R.id.local_book_delete) {
			// Delete and import both pass single as false, so they run as multi-item operations on
			// the adapter's items.
			dialog.deleteBooks(dialog.adapter.getItems(), false);
		} else if (v.getId() == R.id.local_book_add) {
			dialog.showImportConfirm(dialog.adapter.getItems(), false);
		} else if (v.getId() == R.id.local_book_unselect) {
			dialog.adapter.clearSelection();
		}
	}

}
