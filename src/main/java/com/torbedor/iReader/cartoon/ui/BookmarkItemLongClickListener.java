/*
 * Handles a long press on a bookmark row by asking the chapters activity to show that bookmark's
 * action menu, anchored to the pressed view.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.read.R;

class BookmarkItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final ActivityCartoonChapters chapters;

	BookmarkItemLongClickListener(ActivityCartoonChapters a) {
		chapters = a;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
		ReadState bookmark = (ReadState) view.getTag(R.id.tag_key);
		if (bookmark != null) {
			chapters.showBookmarkMenu(view, bookmark);
		}
		// Returns true even when the row has no bookmark, so every long press is consumed and no
		// ordinary click follows it.
		return true;
	}
}
