/*
 * Handles a tap on an entry in the aliquot menu opened from ActivitySettingCHM. It closes the menu
 * and reads the Aliquot stored as the tapped view's tag. Ids 16 to 19 pass mAliquotValue to
 * setCustomLightUpTime and ids 20 to 23 pass it to setRestMindTime. Any other id changes no
 * setting.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;

class CHMAliquotClickListener implements ListenerSlideText {
    final ActivitySettingCHM activity;
    final ZYContextMenu menu;

    CHMAliquotClickListener(ActivitySettingCHM activity, ZYContextMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override // com.torbedor.iReader.View.box.listener.ListenerSlideText
    public void onSlideClick(View slideView) {
        // The menu is dismissed first, so it closes even when the id matches no case.
        this.menu.dismiss();
        // The tag must be an Aliquot or the cast throws; a null tag fails on the id read below.
        Aliquot item = (Aliquot) slideView.getTag();
        switch (item.mAliquotId) {
            case 16:
            case 17:
            case 18:
            case 19:
                this.activity.configChanger.setCustomLightUpTime(item.mAliquotValue);
                break;
            case 20:
            case 21:
            case 22:
            case 23:
                this.activity.configChanger.setRestMindTime(item.mAliquotValue);
                break;
        }
        // Runs for every id, matched or not.
        this.activity.clearCurrActivity();
    }
}
