/*
 * UI-thread step that shows fetched charge records. It stops the refresh spinner, makes the list
 * visible, hands the items to the adapter, and then reports the adapter's count to the loading
 * helper.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;

import java.util.List;

class RecoderUpdateRunnable implements Runnable {
    final ActivityChargeRecoder recoder;
    final List items;


    RecoderUpdateRunnable(ActivityChargeRecoder recoder, List items) {
        this.recoder = recoder;
        this.items = items;

    }

    @Override
    public void run() {
        recoder.refreshLayout.setRefreshing(false);
        recoder.listView.setVisibility(View.VISIBLE);
        recoder.recordAdapter.setData(items);
        recoder.loadingErrorHelper.onDataLoaded(recoder.recordAdapter.getCount());
    }
}
