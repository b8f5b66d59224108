/*
 * Stores every switch change in enabled and routes it through requestOverlayPermission, then sets
 * the switch row's content description from enabled.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

import com.torbedor.iReader.View.box.listener.BoxCheckListener;
import com.torbedor.iReader.tools.Util;

class WelroDorSwitchListener2 implements BoxCheckListener {
    final WelroDorDialog owner;

    WelroDorSwitchListener2(WelroDorDialog welroDorDialog) {
        owner = welroDorDialog;
    }

    @Override
    public void onStateChanged(View view, boolean isChecked) {
        owner.enabled = isChecked;
        owner.requestOverlayPermission();
        if (owner.enabled) {
            Util.setContentDesc(owner.switchRootView, "eye_protect/on");
        } else {
            Util.setContentDesc(owner.switchRootView, "eye_protect/off");
        }
    }
}
