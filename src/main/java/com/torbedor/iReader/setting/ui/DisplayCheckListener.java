/*
 * Reacts to the five display check boxes in DisplaySettingDialog. It matches the changed view
 * against the dialog's fields, logs an event with "1" or "0", and writes the new state through the
 * dialog's ConfigChanger, also logging a press event when a box is turned on. The status bar and
 * immersive boxes exclude each other: checking one unchecks the other and disables its setting,
 * while unchecking one leaves the other alone.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.listener.BoxCheckListener;

class DisplayCheckListener implements BoxCheckListener {
    final DisplaySettingDialog owner;
    DisplayCheckListener(DisplaySettingDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onStateChanged(View view, boolean checked) {
        // Views are compared by identity, so a view matching none of the fields is ignored.
        if (owner.topInfobarCheck == view) {
            BEvent.event("mu050808", checked ? "1" : "0");
            owner.configChanger.setTopInfoBarShown(checked);
            if (checked) {
            	BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_top", null);
            }
        } else if (owner.bottomInfobarCheck == view) {
            BEvent.event("mu050809", checked ? "1" : "0");
            owner.configChanger.setBottomInfoBarShown(checked);
            if (checked) {
        		BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_buttom", null);
            }
        } else if (owner.batteryCheck == view) {
            BEvent.event("mu050810", checked ? "1" : "0");
            owner.configChanger.setBatteryNumberShown(checked);
            if (checked) {
        		BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_power", null);
            }
        } else if (owner.statusBarCheck == view) {
            BEvent.event("mu050807", checked ? "1" : "0");
            owner.configChanger.enableShowSysBar(checked);
            if (checked) {
                owner.immersiveCheck.setChecked(false);
                // The config is cleared directly as well, so immersive is off in the config
                // whether or not setChecked notifies this listener.
                owner.configChanger.enableShowImmersive(false);
            }
            if (checked) {
        		BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_statuebar", null);
            }
        } else if (owner.immersiveCheck == view) {
            BEvent.event("full_screen", checked ? "1" : "0");
            owner.configChanger.enableShowImmersive(checked);
            if (checked) {
                owner.statusBarCheck.setChecked(false);
                owner.configChanger.enableShowSysBar(false);
        		BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_full", null);
            }
        }
    }
}
