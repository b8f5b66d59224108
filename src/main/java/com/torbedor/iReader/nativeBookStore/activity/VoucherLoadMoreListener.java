/*
 * Load-more callback for one voucher page. It asks the activity to load that page with refresh set
 * to false, so the list continues instead of reloading.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import com.torbedor.iReader.nativeBookStore.ui.view.ViewLoadMorePinned;

class VoucherLoadMoreListener implements ViewLoadMorePinned.LoadMoreListener {
    final ActivityVoucherRecoder recoder;
    final int page;

    VoucherLoadMoreListener(ActivityVoucherRecoder recoder, int page) {
        this.recoder = recoder;
        this.page = page;
    }

    @Override
    public void loadMore() {
        recoder.loadPage(false, page);
    }
}
