/*
 * Runnable that starts the refresh spinner of one voucher page and resets that page's loading
 * helper. It finds the page's refresh layout by id inside the page view stored in pageViews.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.read.R;

class VoucherRefreshStartRunnable implements Runnable {
    final ActivityVoucherRecoder recoder;
    final int page;

    VoucherRefreshStartRunnable(ActivityVoucherRecoder recoder, int page) {
        this.recoder = recoder;
        this.page = page;
    }

    @Override
    public void run() {
        ZYSwipeRefreshLayout mWaterRefreshLayout = (ZYSwipeRefreshLayout) recoder.pageViews.get(page).findViewById(R.id.refresh);
        mWaterRefreshLayout.setRefreshing(true);
        recoder.pageLoadingHelpers.get(page).reset();
    }
}
