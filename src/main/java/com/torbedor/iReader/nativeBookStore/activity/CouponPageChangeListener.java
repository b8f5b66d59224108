/*
 * Tracks the two-page coupon pager. Selecting a page logs an analytics event. The first time
 * scrolling settles on the second page, it triggers that page's data load.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.support.v4.view.ViewPager;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

class CouponPageChangeListener implements ViewPager.OnPageChangeListener {

    final ActivityCoupon coupon;

    CouponPageChangeListener(ActivityCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 is logged as the first tab, and any other position as the second.
        if (position == 0) {
            BEvent.gaEvent("myaccount", "mycoupon", "geted", null);
        } else {
            BEvent.gaEvent("myaccount", "mycoupon", "nouse", null);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE //翻页状态切换到停下
                && !coupon.pageLoaded) {
            // pageLoaded is set only after a load has been started, so settling on page 0 leaves
            // it false and the later settle on page 1 still loads.
            if (coupon.viewPager.getCurrentItem() == 1) {
                coupon.couponPresenter.loadSecondPage();
                coupon.pageLoaded = true;// 第二页的数据只在首次停下时加载
            }
        }
    }
}
