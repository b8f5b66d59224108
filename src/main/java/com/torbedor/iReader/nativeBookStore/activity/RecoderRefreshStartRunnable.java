/*
 * Runnable that turns on the record screen's pull-to-refresh spinner when it runs.
 */
package com.torbedor.iReader.nativeBookStore.activity;

class RecoderRefreshStartRunnable implements Runnable {
    final ActivityChargeRecoder recoder;

    RecoderRefreshStartRunnable(ActivityChargeRecoder recoder) {
        this.recoder = recoder;
    }

    @Override
    public void run() {
        recoder.refreshLayout.setRefreshing(true);
    }
}
