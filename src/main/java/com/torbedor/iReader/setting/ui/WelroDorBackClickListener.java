/*
 * Closes ActivitySettingWelroDor when the view it is attached to is clicked.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

class WelroDorBackClickListener implements View.OnClickListener {

    final ActivitySettingWelroDor activity;

    WelroDorBackClickListener(ActivitySettingWelroDor activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
