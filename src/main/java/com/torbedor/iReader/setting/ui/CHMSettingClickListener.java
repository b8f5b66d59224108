/*
 * Routes taps on ActivitySettingCHM rows by comparing the tapped view by identity with the
 * activity's row fields. The light and sleep rows open a context menu built from IMenu's aliquot
 * lists under a group title, and the welroDor row opens WelroDorDialog. A tap on any other view
 * does nothing.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.read.R;

class CHMSettingClickListener implements ListenerSlideText {
    final ActivitySettingCHM activity;

    CHMSettingClickListener(ActivitySettingCHM activity) {
        this.activity = activity;
    }

    @Override // com.torbedor.iReader.View.box.listener.ListenerSlideText
    public void onSlideClick(View slideView) {
        if (slideView == this.activity.lightSlide) {
            this.activity.showContextMenu(slideView, IMenu.initAliquotLight(), R.string.setting_title_group_screenClose);
        } else if (slideView == this.activity.sleepSlide) {
            this.activity.showContextMenu(slideView, IMenu.initAliquotSleep(), R.string.setting_title_group_sleep);
        } else if (slideView == this.activity.welroDorSlide) {
            // The dialog is kept in the activity's systemAlertHelper; its callback holds this
            // listener so it can reach the activity's welroDor row.
            this.activity.systemAlertHelper = WelroDorDialog.create(this.activity, new CHMWelroDorCallback(this));
        }
    }
}
