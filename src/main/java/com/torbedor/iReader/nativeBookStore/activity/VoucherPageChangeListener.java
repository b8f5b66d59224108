/*
 * Logs an analytics event each time the voucher pager settles on a page. Position 0 is logged as
 * get and any other position as noused. The scroll callbacks do nothing.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.support.v4.view.ViewPager;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

class VoucherPageChangeListener implements ViewPager.OnPageChangeListener {
    final ActivityVoucherRecoder recoder;

    VoucherPageChangeListener(ActivityVoucherRecoder recoder) {
        this.recoder = recoder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            BEvent.gaEvent("homepage", "myvoucher", "get", null);
        } else {
            BEvent.gaEvent("homepage", "myvoucher", "noused", null);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
