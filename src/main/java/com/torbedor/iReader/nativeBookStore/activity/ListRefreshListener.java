/*
 * Pull-to-refresh handler for list activities. It sets paging back to the first page and requests
 * data again, so a refresh reloads from page 1 instead of adding to the list.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ZYBaseListActivity activity;

    ListRefreshListener(ZYBaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 1;
        activity.requestData();
    }
}
