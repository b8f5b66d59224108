/*
 * Keeps BannerLayout's currentPosition and indicator in step with the page the ViewPager selects.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final BannerLayout bannerLayout;

    BannerPageChangeListener(BannerLayout layout) {
        this.bannerLayout = layout;
    }

    @Override // android.support.v4.view.ViewPager.SimpleOnPageChangeListener, android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        this.bannerLayout.currentPosition = position;
        // Under auto-play the page position keeps growing, so the modulo maps it onto a real item.
        // For example, position 7 with itemCount 3 lights indicator 1. An itemCount of 0 would
        // throw ArithmeticException.
        this.bannerLayout.updateIndicator(position % this.bannerLayout.itemCount);
    }
}
