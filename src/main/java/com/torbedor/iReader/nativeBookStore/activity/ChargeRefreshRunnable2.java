/*
 * UI-thread step that stops the pull-to-refresh spinner and shows the loading error view, unless
 * the activity is already finishing.
 */
package com.torbedor.iReader.nativeBookStore.activity;

class ChargeRefreshRunnable2 implements Runnable {
    final ActivityCharge charge;

    ChargeRefreshRunnable2(ActivityCharge charge) {
        this.charge = charge;
    }

    @Override
    public void run() {
        if (charge.isFinishing()) {
            return;
        }
        charge.refreshLayout.setRefreshing(false);
        charge.loadingErrorHelper.showError();
    }
}
