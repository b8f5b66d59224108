/*
 * Shows the bookmark menu for a long-pressed row of the bookmark list, passing along the row's
 * ReadState tag and view.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.read.R;

class BookItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    private final CartoonWindowChapList chapterList;

    BookItemLongClickListener(CartoonWindowChapList window)
    {
        this.chapterList = window;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        ReadState data = (ReadState) view.getTag(R.id.tag_key);
        if (data != null)
        {
            // Rows without a ReadState tag open no menu.
            chapterList.showBookmarkMenu(data, view);
        }
        // The press is reported as consumed even when no menu opens.
        return true;
    }
}
