/*
 * Saves reading switch changes. The changed view is matched by identity against the volume-key,
 * soft-open and fullscreen switches. Each match logs its state as 1 or 0 and stores it through the
 * activity's config changer.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.listener.BoxCheckListener;

class ReadCompoundChangeListener implements BoxCheckListener {
    final ActivitySettingRead activity;

    ReadCompoundChangeListener(ActivitySettingRead activity) {
        this.activity = activity;
    }

    @Override // com.torbedor.iReader.View.box.listener.BoxCheckListener
    public void onStateChanged(View iSwitch, boolean checked) {
        if (this.activity.volumeKeySwitch == iSwitch) {
            BEvent.event("mu050812", checked ? "1" : "0");
            this.activity.configChanger.setVolumeKeyEnabled(checked);
        } else if (iSwitch == this.activity.softOpenSwitch) {
            this.activity.configChanger.setSoftOpen(checked);
            BEvent.event("mu0502", checked ? "1" : "0");
        } else if (this.activity.fullscreenSwitch == iSwitch) {
            BEvent.event("mu050813", checked ? "1" : "0");
            this.activity.configChanger.setFullScreenNextPage(checked);
        }
        // Called for every view, matched or not, with the same checked value.
        this.activity.setFullscreenStatus(iSwitch, checked);
    }
}
