/*
 * Pull-to-refresh handler for the sign page that reloads the activity's sign info on every refresh
 * gesture.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class SignRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ActivitySign sign;

    SignRefreshListener(ActivitySign sign) {
        this.sign = sign;
    }

    @Override
    public void onRefresh() {
        sign.loadSignInfo();
    }
}
