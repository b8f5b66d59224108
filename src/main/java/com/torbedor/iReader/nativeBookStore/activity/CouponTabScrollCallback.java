/*
 * Load-more callbacks for the second coupon tab. They match the first tab's callbacks but call
 * loadSecondPage instead. Tapping an item finishes the screen with the coupon bean taken from the
 * view's tag.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.CouponBean;

import store.ui.BaseFooterAdapter;

class CouponTabScrollCallback implements BaseFooterAdapter.LoadMoreListener {
    final ActivityCoupon coupon;

    CouponTabScrollCallback(ActivityCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public void onLoadMore() {
        if (coupon.isFromFee) {
            return;
        }
        // Load-more waits until the page-change listener has started the first second-page load,
        // while retry does not wait for it.
        if (!coupon.pageLoaded) {
            return;
        }
        coupon.couponPresenter.loadSecondPage();
    }

    @Override
    public void onRetry() {
        if (coupon.isFromFee) {
            return;
        }
        coupon.couponPresenter.loadSecondPage();
    }

    @Override
    public void onItemClick(View v) {
        CouponBean bean = (CouponBean) v.getTag();
        coupon.finishWithCoupon(bean);
    }
}
