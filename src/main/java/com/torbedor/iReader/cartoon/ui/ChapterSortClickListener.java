/*
 * Toggles the stored chapter order of the window's book and reverses the catalogue list in place.
 * It then updates the sort button's text and content description and logs an order_desc event.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.ChapterInfo;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

class ChapterSortClickListener implements View.OnClickListener
{
    private final CartoonWindowChapList chapterList;

    ChapterSortClickListener(CartoonWindowChapList window)
    {
        this.chapterList = window;
    }

    @Override
    public void onClick(View v)
    {
        List<ChapterInfo> listChapter = chapterList.chapterAdapter == null ? null : chapterList.chapterAdapter.getChapters();
        // With no chapters loaded, the click does nothing, and the stored order is left unchanged.
        if (listChapter == null || listChapter.size() <= 0)
            return;

        boolean sorted = CartoonHelper.isChapterSorted(chapterList.bookId);
        CartoonHelper.setChapterSorted(chapterList.bookId, !sorted);
        // The label follows the old flag. For example, sorted false is stored as true, the button
        // shows cartoon_chapter_sort with "in_order", and the event logs order 1.
        if (sorted)
        {
            chapterList.sortButton.setText(R.string.cartoon_chapter_sort_r);
            Util.setContentDesc(chapterList.sortButton, "reverse_order");
        }
        else
        {
            chapterList.sortButton.setText(R.string.cartoon_chapter_sort);
            Util.setContentDesc(chapterList.sortButton, "in_order");
        }

        if (listChapter != null && listChapter.size() > 0)
        {
            // The adapter's own list is reversed in place and then handed back through setChapters
            // so the adapter picks up the new order.
            Collections.reverse(chapterList.chapterAdapter.getChapters());
            chapterList.chapterAdapter.setChapters(chapterList.chapterAdapter.getChapters());
        }

        HashMap<String, String> map;
        map = new HashMap<String, String>();
        map.put("page", "0");
        map.put("order", String.valueOf(!sorted ? 1 : 0));
        BEvent.event("order_desc", map);
    }
}
