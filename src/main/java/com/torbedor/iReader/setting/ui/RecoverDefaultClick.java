/*
 * Restores the eye-protection filter settings to their defaults when the default button is
 * clicked. It then copies the restored color, intensity and dim values back into the three seek
 * bars, with K and % suffixes on their labels.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;

class RecoverDefaultClick implements View.OnClickListener {
    final WelroDorDialog owner;

    RecoverDefaultClick(WelroDorDialog welroDorDialog) {
        owner = welroDorDialog;
    }

    @Override
    public void onClick(View v) {
        ConfigMgr.getInstance().getReadConfig().recoveryWelroDorSetting();
        owner.colorSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mWelroDorColor);
        owner.colorSeekbar.setValueText(ConfigMgr.getInstance().getReadConfig().mWelroDorColor + "K");
        owner.alphaSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mWelroDorIntensity);
        owner.alphaSeekbar.setValueText(ConfigMgr.getInstance().getReadConfig().mWelroDorIntensity + "%");
        owner.dimSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mWelroDorDim);
        owner.dimSeekbar.setValueText(ConfigMgr.getInstance().getReadConfig().mWelroDorDim + "%");
        // The filter service is started only if protection is already on, so resetting never turns
        // the filter on by itself.
        if (ConfigMgr.getInstance().getReadConfig().mWelroDor) {
            ScreenFilterService.start(APP.getCurrActivity());
        }
        // changeWelroDorPop(true) and the event run on every click, whether or not protection is
        // on.
        ConfigMgr.getInstance().getReadConfig().changeWelroDorPop(true);
        BEvent.event("mu05080105");
    }
}
