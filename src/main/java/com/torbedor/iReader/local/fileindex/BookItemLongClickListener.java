/*
 * On a long press, stores the pressed item on the search dialog and shows its more-menu. Null
 * items and section headers get no menu. The menu flag is true only for items not on the shelf
 * whose type code is not 11.
 */
package com.torbedor.iReader.local.fileindex;

import android.view.View;
import android.widget.AdapterView;

class BookItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final LocalSearchDialog owner;

	BookItemLongClickListener(LocalSearchDialog o) {
		this.owner = o;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		FileListAdapter adapter = (FileListAdapter) owner.listView.getAdapter();
		owner.selectedBook = adapter.getItemAt(position);
		if (owner.selectedBook != null && !owner.selectedBook.isSectionHeader()) {
			owner.showMoreMenu(view, (!owner.selectedBook.onShelf && owner.selectedBook.getTypeCode() != 11));
		}
		// Returning true consumes the long press even when no menu is shown, so no item click
		// follows it.
		return true;
	}
}
