/*
 * Pull-to-refresh handler that resets the tag counter of every cached voucher page view to 1. It
 * then reloads the refreshed page with refresh set to true.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

class VoucherRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ActivityVoucherRecoder recoder;
    final int page;

    VoucherRefreshListener(ActivityVoucherRecoder recoder, int page) {
        this.recoder = recoder;
        this.page = page;
    }

    @Override
    public void onRefresh() {
        for (int i = 0; i < recoder.pageViews.size(); i++) {
            View item = recoder.pageViews.valueAt(i);
            // This resets the counter on all pages, not only on the page being refreshed.
            item.setTag(1);
        }
        recoder.loadPage(true, page);
    }
}
