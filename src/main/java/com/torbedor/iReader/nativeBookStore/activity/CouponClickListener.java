/*
 * Click handler that finishes the coupon screen through finishWithCoupon, passing null instead of
 * a coupon bean.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;

class CouponClickListener implements View.OnClickListener {
    final ActivityCoupon coupon;

    CouponClickListener(ActivityCoupon coupont) {
        this.coupon = coupont;
    }

    @Override
    public void onClick(View v) {
        coupon.finishWithCoupon(null);
    }
}
