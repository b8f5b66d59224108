/*
 * Applies a loaded batch of vouchers to one pager page on the UI thread. It stops the page's
 * refresh spinner and hands the items to the page adapter. It then updates the page's loading
 * helper with the adapter's count.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.torbedor.iReader.nativeBookStore.ui.view.ViewLoadMorePinned;
import com.torbedor.read.R;

import java.util.List;

class VoucherLoadedRunnable implements Runnable {
    final ActivityVoucherRecoder recoder;
    final int page;
    final List items;

    VoucherLoadedRunnable(ActivityVoucherRecoder recoder, int page, List items) {
        this.recoder = recoder;
        this.page = page;
        this.items = items;
    }

    @Override
    public void run() {
        // The activity may be closing by the time this runs, so in that case its views are not
        // touched.
        if (recoder.isFinishing()) return;
        View view = recoder.pageViews.get(page);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        ViewLoadMorePinned pinnedListView = (ViewLoadMorePinned) view.findViewById(R.id.listview_pinned);
        refreshLayout.setRefreshing(false);
        // A batch of fewer than 10 items removes the load-more footer. An empty batch also removes
        // it, then updates the helper and returns early.
        if (items.size() < 10) {
            pinnedListView.removeFooter();
        }
        if (items.isEmpty()) {
            recoder.pageLoadingHelpers.get(page).updateState(recoder.pageAdapters.get(page).getCount());
            return;
        }
        if (!pinnedListView.isShown()) {
            pinnedListView.setVisibility(View.VISIBLE);
        }
        // The view tag holds an Integer counter that grows by one for each non-empty batch;
        // VoucherRefreshListener resets it to 1.
        view.setTag((Integer) view.getTag() + 1);
        recoder.pageAdapters.get(page).setVouchers(items);
        recoder.pageLoadingHelpers.get(page).updateState(recoder.pageAdapters.get(page).getCount());
    }
}
