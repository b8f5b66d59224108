/*
 * Routes taps on the chapter screen's header. The chapters and bookmarks labels switch the pager
 * to pages 0 and 1 with animation, and the download icon opens this comic's download page and logs
 * the tap.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cartoon.CartoonUtil;

class ChapterTabClickListener implements View.OnClickListener {

    final ActivityCartoonChapters chapters;

    ChapterTabClickListener(ActivityCartoonChapters activity) {
        chapters = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == chapters.chaptersLabel) {
            chapters.viewPager.setCurrentItem(0, true);
        } else if (v == chapters.bookmarksLabel) {
            chapters.viewPager.setCurrentItem(1, true);
        } else if (v == chapters.downloadIcon) {
            CartoonUtil.openDownloadPage(chapters.cartoonId, "", 0);
            BEvent.event("dwnMenu_click");
        }
    }
}
