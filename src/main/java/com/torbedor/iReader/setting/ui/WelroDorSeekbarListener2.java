/*
 * Handles drags and releases on the three eye-protection seek bars. While dragging, color and
 * intensity only update their labels, but dim is written to the config at every step. On release
 * the value is saved and logged, and protection is switched on if it was off. The filter service
 * starts when overlay permission is known; otherwise requestOverlayPermission takes over.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Setting_Seekbar;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;

class WelroDorSeekbarListener2 implements Setting_Seekbar.ProgressListener {
    final WelroDorDialog owner;
    WelroDorSeekbarListener2(WelroDorDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onProgressChanging(View view, int progress) {
        if (view == owner.colorSeekbar) {
            owner.colorSeekbar.setValueText(progress + "K");
        } else if (view == owner.alphaSeekbar) {
            owner.alphaSeekbar.setValueText(progress + "%");
        } else if (view == owner.dimSeekbar) {
            // Dim is the only value applied live during a drag; color and intensity wait for the
            // commit.
            ConfigMgr.getInstance().getReadConfig().changeWelroDorDim(progress);
            owner.dimSeekbar.setValueText(progress + "%");
        }
    }

    @Override
    public void onProgressCommitted(View view, int progress, int value) {
        if (view == owner.colorSeekbar) {
            BEvent.event("mu05080102", String.valueOf(progress));
            ConfigMgr.getInstance().getReadConfig().changeWelroDorColor(progress);
        } else if (view == owner.alphaSeekbar) {
            ConfigMgr.getInstance().getReadConfig().changeWelroDorIntensity(progress);
            BEvent.event("mu05080103", String.valueOf(progress));
        } else if (view == owner.dimSeekbar) {
            ConfigMgr.getInstance().getReadConfig().changeWelroDorDim(progress);
            BEvent.event("mu05080104", String.valueOf(progress));
        }
        // Any commit turns protection on in the config and notifies the listener, even before
        // overlay permission is confirmed.
        if (!ConfigMgr.getInstance().getReadConfig().mWelroDor) {
            ConfigMgr.getInstance().getReadConfig().changeWelroDor(true);
            if (owner.welroDorListener != null) {
                owner.welroDorListener.onWelroDorChanged(true);
            }
        }
        if (owner.overlayGranted) {
            ScreenFilterService.start(APP.getAppContext());
        } else {
            // On Android 5.x, for example, this is true without asking, so the service starts and
            // later commits skip the check.
            owner.overlayGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || Settings.canDrawOverlays(APP.getCurrActivity());
            if (owner.overlayGranted) {
                ScreenFilterService.start(APP.getAppContext());
            } else {
                owner.enabled = true;
                owner.requestOverlayPermission();
                // Returning here leaves the switch unchecked, matching what
                // requestOverlayPermission does when it has to prompt.
                return;
            }
        }
        owner.protectSwitch.setChecked(true);
    }
}
