/*
 * Runnable that turns on the sign-in screen's pull-to-refresh spinner when it runs.
 */
package com.torbedor.iReader.nativeBookStore.activity;

class SignRefreshRunnable implements Runnable {
    final ActivitySign sign;

    SignRefreshRunnable(ActivitySign sign) {
        this.sign = sign;
    }

    @Override
    public void run() {
        sign.refreshLayout.setRefreshing(true);
    }
}
