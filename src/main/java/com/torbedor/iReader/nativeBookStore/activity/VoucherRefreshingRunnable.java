/*
 * Runnable that puts the refresh layout it was given into the refreshing state. It keeps the
 * activity reference but acts only on that layout.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;

class VoucherRefreshingRunnable implements Runnable {
    final ActivityVoucherRecoder recoder;
    final ZYSwipeRefreshLayout layout;

    VoucherRefreshingRunnable(ActivityVoucherRecoder recoder, ZYSwipeRefreshLayout layout) {
        this.recoder = recoder;
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.setRefreshing(true);
    }
}
