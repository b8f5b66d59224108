/*
 * Handles a tap on an item of the light-up or rest-time context menu. The menu is dismissed, the
 * tapped view's tag is read as an Aliquot, and its id picks which config setter receives the
 * aliquot's value. clearCurrActivity on the settings activity runs afterwards for every id.
 */
package com.torbedor.iReader.PDF.ui;

import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;

class AliquotClickListener implements ListenerSlideText {
    final ActivitySettingPDF settingActivity;
    final ZYContextMenu menu;

    AliquotClickListener(ActivitySettingPDF settingActivity, ZYContextMenu menu) {
        this.settingActivity = settingActivity;
        this.menu = menu;
    }

    @Override
    public void onSlideClick(View v) {
        menu.dismiss();
        // The tag must be an Aliquot; any other tag throws ClassCastException.
        Aliquot aliquot = (Aliquot) v.getTag();
        int id = aliquot.mAliquotId;
        String value = null;
        // Cases fall through: ids 16 to 19 end at setCustomLightUpTime, ids 20 to 23 end at
        // setRestMindTime, and any other id skips both.
        switch (id) {
            case 17:
                value = "5";
            case 18:
                if (value == null)
                    value = "15";
            case 16:
            case 19:
                settingActivity.configChanger.setCustomLightUpTime(aliquot.mAliquotValue);
                break;
            case 20:
                value = "45";
            case 21:
                if (value == null)
                    value = "90";
            case 22:
            case 23:
                settingActivity.configChanger.setRestMindTime(aliquot.mAliquotValue);
                break;
        }
        settingActivity.clearCurrActivity();
    }

}
