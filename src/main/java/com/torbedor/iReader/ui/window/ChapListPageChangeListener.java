/*
 * Keeps the chapter list's tab strip, static currentTabIndex and exportState in step with the
 * ViewPager; scrolling moves the tab indicator by the page offset.
 */
package com.torbedor.iReader.ui.window;

import android.support.v4.view.ViewPager;

class ChapListPageChangeListener implements ViewPager.OnPageChangeListener {

    final WindowUIChapList owner;

    ChapListPageChangeListener(WindowUIChapList list) {
        owner = list;
    }

    @Override
    public void onPageSelected(int position) {
        WindowUIChapList.currentTabIndex = position;
        owner.tabView.setIndexSelected(position);
        // exportState takes the page index directly, so page 2 is the state in which
        // ChapListDownloadRunnable applies download results.
        owner.exportState = position;
        owner.updateExportButton();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        owner.tabView.updateSelectDive(position, positionOffset);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
