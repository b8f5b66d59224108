/*
 * Finishes ActivitySettingWelroDor on click, doing the same as WelroDorBackClickListener.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

class WelroDorCloseClickListener implements View.OnClickListener {

    final ActivitySettingWelroDor activity;

    WelroDorCloseClickListener(ActivitySettingWelroDor activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
