/*
 * Click handler that asks the coupon presenter to load the first page's data again.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;

class CouponRefreshClickListener implements View.OnClickListener {
    final ActivityCoupon coupon;

    CouponRefreshClickListener(ActivityCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        coupon.couponPresenter.loadFirstPage();
    }
}
