/*
 * Runnable that sets its pager's scroll state to 0 and turns the scrolling cache off if it is on.
 */
package com.torbedor.iReader.View.box;

class IreaderViewPagerResetTask implements Runnable {
    final IreaderViewPager viewPager;

    IreaderViewPagerResetTask(IreaderViewPager pager) {
        viewPager = pager;
    }

    @Override
    public void run() {
        viewPager.setScrollState(0);
        if (viewPager.scrollingCacheEnabled) {
            viewPager.setScrollingCacheEnabled(false);
        }
    }
}
