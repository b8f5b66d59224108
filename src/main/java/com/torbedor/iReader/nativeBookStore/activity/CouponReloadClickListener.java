/*
 * Click handler that asks the coupon presenter to load the second page's data again.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;

class CouponReloadClickListener implements View.OnClickListener {
    final ActivityCoupon coupon;

    CouponReloadClickListener(ActivityCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        coupon.couponPresenter.loadSecondPage();
    }
}
