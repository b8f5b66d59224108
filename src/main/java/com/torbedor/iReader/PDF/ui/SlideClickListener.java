/*
 * Routes taps on three setting slides: light and sleep open an option menu with their own title
 * string, and the third opens a dialog whose listener refreshes that slide. Views matching none of
 * them are ignored.
 */
package com.torbedor.iReader.PDF.ui;

import android.view.View;

import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.setting.ui.WelroDorDialog;
import com.torbedor.read.R;

class SlideClickListener implements ListenerSlideText {
    final ActivitySettingPDF settingActivity;

    SlideClickListener(ActivitySettingPDF settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onSlideClick(View v) {
        if (v == settingActivity.lightSlide) {
            // If checkWriteSettings returns false, no menu is shown.
            if (!settingActivity.checkWriteSettings())
                return;
            settingActivity.showAliquotMenu(v, IMenu.initAliquotLight(), R.string.setting_title_group_screenClose);
        } else if (v == settingActivity.sleepSlide) {
            settingActivity.showAliquotMenu(v, IMenu.initAliquotSleep(), R.string.setting_title_group_sleep);
        } else {
            if (v == settingActivity.welroDorSlide) {
                // The dialog is kept on the activity, and its listener gets this object so it can
                // reach the activity's slide.
                settingActivity.welroDorDialog = WelroDorDialog.create(settingActivity,
                        new WelroDorChangeListener(this));
            }
        }
    }
}
