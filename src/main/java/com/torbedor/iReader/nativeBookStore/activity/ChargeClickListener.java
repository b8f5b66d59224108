/*
 * Click handler for the charge screen that passes every click to the activity's clearCurrActivity,
 * whichever view fired it.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;

class ChargeClickListener implements View.OnClickListener {
    final ActivityCharge activity;

    ChargeClickListener(ActivityCharge activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearCurrActivity();
    }
}
