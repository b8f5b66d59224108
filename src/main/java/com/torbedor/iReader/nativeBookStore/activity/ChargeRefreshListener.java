/*
 * Pull-to-refresh callback that hands each swipe refresh gesture of the charge screen to its
 * owning activity's clearCurrActivity.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class ChargeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ActivityCharge charge;

    ChargeRefreshListener(ActivityCharge charge) {
        this.charge = charge;
    }

    @Override
    public void onRefresh() {
        charge.clearCurrActivity();
    }
}
