/*
 * Opens a bookmarked reading position when a row of the bookmark list is tapped, and then closes
 * the chapter window. The row's ReadState tag holds the position in its summary, which is parsed
 * into two ints and passed to CartoonUtil.openCartoonAt.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.read.R;

class BookItemClickListener implements AdapterView.OnItemClickListener
{
    private final CartoonWindowChapList chapterList;

    BookItemClickListener(CartoonWindowChapList window)
    {
        this.chapterList = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        int[] tmp = null;
        ReadState data = (ReadState) view.getTag(R.id.tag_key);
        // A row with no ReadState tag is ignored, and the window stays open.
        if (data != null)
        {
            tmp = CartoonUtil.parseOpenPosition(data.summary);
            // Integer.parseInt throws NumberFormatException if the window's bookId string is not
            // numeric.
            CartoonUtil.openCartoonAt(Integer.parseInt(chapterList.bookId), tmp[0], tmp[1]);
            chapterList.onCloseAnimation();
        }
    }
}
