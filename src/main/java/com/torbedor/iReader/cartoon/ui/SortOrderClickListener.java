/*
 * Toggles the chapter list between ascending and reversed order. It reads this comic's stored
 * sorted flag, saves the opposite and sets the sort button's text and content description. It then
 * reverses the adapter's chapter list in place, hands it back to the adapter and logs the new
 * order.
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

class SortOrderClickListener implements View.OnClickListener {

    final ActivityCartoonChapters chapters;

    SortOrderClickListener(ActivityCartoonChapters activity) {
        chapters = activity;
    }

    @Override
    public void onClick(View v) {
        List<ChapterInfo> chapterInfos = chapters.chapterAdapter == null ? null : chapters.chapterAdapter
                .getChapters();
        // With no adapter or no chapters nothing changes, not even the saved flag or the button.
        if (chapterInfos == null || chapterInfos.size() <= 0) {
            return;
        }
        boolean isSort = CartoonHelper.isChapterSorted(chapters.cartoonId);
        CartoonHelper.setChapterSorted(chapters.cartoonId, !isSort);
        // isSort is the old value, so a list that was sorted gets the reverse label and the
        // "reverse_order" description.
        if (isSort) {
            chapters.sortButton.setText(R.string.cartoon_chapter_sort_r);
            Util.setContentDesc(chapters.sortButton, "reverse_order");
        } else {
            chapters.sortButton.setText(R.string.cartoon_chapter_sort);
            Util.setContentDesc(chapters.sortButton, "in_order");
        }
        if (chapterInfos != null && chapterInfos.size() > 0) {
            Collections.reverse(chapters.chapterAdapter.getChapters());
            chapters.chapterAdapter.setChapters(chapters.chapterAdapter.getChapters());
        }
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("page", "0");
        // order logs the new state: 1 when sorting was just turned on, 0 when it was turned off.
        m.put("order", String.valueOf(!isSort ? 1 : 0));
        BEvent.event("order_desc", m);
    }
}
