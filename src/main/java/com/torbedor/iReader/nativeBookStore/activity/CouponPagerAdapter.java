/*
 * Pager adapter over the activity's two prebuilt page views. It adds the matching view to the
 * container on demand and removes it again on destroy. When isFromFee is set, it exposes only the
 * first page.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class CouponPagerAdapter extends PagerAdapter {
    final ActivityCoupon coupon;

    CouponPagerAdapter(ActivityCoupon coupon) {
        this.coupon = coupon;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        // Position 0 maps to firstPage and every other position to secondPage. The view itself is
        // returned as the key object, which is what isViewFromObject compares against.
        if (position == 0) {
            container.addView(coupon.firstPage);
            view = coupon.firstPage;
        } else {
            container.addView(coupon.secondPage);
            view = coupon.secondPage;
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return coupon.isFromFee ? 1 : 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
