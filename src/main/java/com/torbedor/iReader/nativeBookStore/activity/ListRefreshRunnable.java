/*
 * Runnable that stops the list activity's refresh spinner and resets its loading-error helper,
 * putting both back in their idle state.
 */
package com.torbedor.iReader.nativeBookStore.activity;

class ListRefreshRunnable implements Runnable {
    final ZYBaseListActivity activity;

    ListRefreshRunnable(ZYBaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
        activity.loadingErrorHelper.reset();
    }
}
