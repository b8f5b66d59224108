/*
 * Marks the pager's scroll state as 0, the same idle value GalleryPageListener checks, and then
 * runs its scroll-finished handling, in that order.
 */
package com.torbedor.iReader.read.ui;

class ScrollIdleRunnable implements Runnable {
    final GalleryViewPager pager;

    ScrollIdleRunnable(GalleryViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.setScrollState(0);
        pager.onScrollFinished();
    }
}
