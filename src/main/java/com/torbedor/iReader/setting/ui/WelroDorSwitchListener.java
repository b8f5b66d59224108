/*
 * Handles the welroDor on/off switch. The same checked value goes into the event map and to Util,
 * and the iSwitch argument is not read.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.listener.BoxCheckListener;
import com.torbedor.iReader.tools.Util;

import java.util.HashMap;

/**
 * Logs the toggle, with pos 3 marking this screen, and then applies the change through
 * Util.changeWelroDorMIUI.
 */
class WelroDorSwitchListener implements BoxCheckListener {

    final ActivitySettingWelroDor activity;

    WelroDorSwitchListener(ActivitySettingWelroDor activity) {
        this.activity = activity;
    }

    @Override // com.torbedor.iReader.View.box.listener.BoxCheckListener
    public void onStateChanged(View iSwitch, boolean checked) {
        // A new map is built for each toggle, so no state is shared between events.
        HashMap<String, String> map = new HashMap<>();
        // tg carries the new state, 1 for on and 0 for off.
        map.put("tg", checked ? "1" : "0");
        map.put("pos", "3");
        BEvent.event("mu05080101", map);
        Util.changeWelroDorMIUI(checked);
    }
}
