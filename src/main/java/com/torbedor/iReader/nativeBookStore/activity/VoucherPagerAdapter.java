/*
 * Pager adapter over exactly two voucher pages, whose views are kept in the activity's pageViews
 * map. It creates each page view the first time it is needed and loads the page every time the
 * page is instantiated.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class VoucherPagerAdapter extends PagerAdapter {
    final ActivityVoucherRecoder recoder;

    VoucherPagerAdapter(ActivityVoucherRecoder recoder) {
        this.recoder = recoder;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View item = recoder.pageViews.get(position);
        if (item == null) {
            // destroyItem removes the view it finds in pageViews for the position, so it depends
            // on that map holding the same view that is added here.
            item = recoder.initPage(position);
        }
        container.addView(item);
        // Every instantiation starts a load with refresh set to true, so a page that is swiped
        // back into range is reloaded.
        recoder.loadPage(true, position);
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(recoder.pageViews.get(position));
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
