/*
 * Opens the comic at a tapped bookmark. The row view's tag holds the bookmark, whose summary is
 * parsed into two position values; the comic is reopened there and the chapter list screen closes.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.read.R;

class BookmarkItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityCartoonChapters chapters;

    BookmarkItemClickListener(ActivityCartoonChapters activity) {
        chapters = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row with no tag set gives null, and the tap then does nothing.
        ReadState bookmark = (ReadState) view.getTag(R.id.tag_key);
        if (bookmark != null) {
            int[] position_array = CartoonUtil.parseOpenPosition(bookmark.summary);
            // position_array[0] fills the same argument slot that a chapter tap fills with a
            // chapter id. cartoonId must be numeric, or parseInt throws.
            CartoonUtil.openCartoonAt(Integer.parseInt(chapters.cartoonId), position_array[0], position_array[1]);
            chapters.finish();
        }
    }
}
