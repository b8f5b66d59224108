/*
 * Load-more callbacks for the first coupon tab. Both load-more and retry reload the first page
 * through the presenter, unless the screen was opened with isFromFee set. Tapping an item finishes
 * the screen with the coupon bean stored in that view's tag.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.CouponBean;

import store.ui.BaseFooterAdapter;

class CouponTabCallback implements BaseFooterAdapter.LoadMoreListener {
    final ActivityCoupon coupon;

    CouponTabCallback(ActivityCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public void onLoadMore() {
        if(coupon.isFromFee){
        	return;
        }
        coupon.couponPresenter.loadFirstPage();
    }

    @Override
    public void onRetry() {
    	if(coupon.isFromFee){
    		return;
    	}
        coupon.couponPresenter.loadFirstPage();
    }

    @Override
    public void onItemClick(View v) {
        CouponBean bean = (CouponBean) v.getTag();
        coupon.finishWithCoupon(bean);
    }
}
