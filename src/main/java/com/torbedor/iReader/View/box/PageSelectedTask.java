/*
 * Runnable that reads currentItem when it runs, not when posted, and reports it to the pager's
 * page change listener if one is set.
 */
package com.torbedor.iReader.View.box;

class PageSelectedTask implements Runnable {
    final IreaderViewPager viewPager;

    PageSelectedTask(IreaderViewPager pager) {
        viewPager = pager;
    }

    @Override
    public void run() {
        if (viewPager.pageChangeListener != null) {
            viewPager.pageChangeListener.onPageSelected(viewPager.currentItem);
        }
    }
}
