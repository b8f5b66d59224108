/*
 * Turns page-view reload requests into loads. Choosing a chapter resets the reader's loader and
 * then loads that chapter, while a page request goes to the activity's loadPage.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.cartoon.view.CartoonPageView;

class PageViewListener implements CartoonPageView.ReloadListener {
    final ActivityCartoon activity;

    PageViewListener(ActivityCartoon activity) {
        this.activity = activity;
    }

    @Override
    public void onChapterSelected(CartoonBookInfo.CartoonChapter chap) {
        // A device type of -1 only shows a no-network toast; the loading below runs either way.
        if (Device.getDeviceType() == -1) {
            APP.showToast(com.torbedor.read.R.string.booklist_nonet_toast);
        }
        activity.reader.loader.reset();
        activity.reader.loadChapter(chap, 11);
    }

    @Override
    public void onPageRequested(int index) {
        if (Device.getDeviceType() == -1) {
            APP.showToast(com.torbedor.read.R.string.booklist_nonet_toast);
        }
        activity.loadPage(index, 11);
    }
}
