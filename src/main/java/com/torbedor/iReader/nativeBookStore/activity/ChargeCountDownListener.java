/*
 * Reacts to the countdown view finishing. It marks the activity's active-time offer as disabled
 * and hides both the countdown view and the content view that goes with it.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.ui.view.ActiveCountDownView;

class ChargeCountDownListener implements ActiveCountDownView.FinishListener {
    final ActivityCharge activity;

    ChargeCountDownListener(ActivityCharge activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.activeTimeDisabled = true;
        activity.activeTimeView.setVisibility(View.GONE);
        activity.activeTimeContent.setVisibility(View.GONE);
    }
}
