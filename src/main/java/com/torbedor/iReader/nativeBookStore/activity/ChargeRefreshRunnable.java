/*
 * Runnable that switches the charge activity's refresh layout into its refreshing state when it
 * runs.
 */
package com.torbedor.iReader.nativeBookStore.activity;

class ChargeRefreshRunnable implements Runnable {
    final ActivityCharge activity;

    ChargeRefreshRunnable(ActivityCharge activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
