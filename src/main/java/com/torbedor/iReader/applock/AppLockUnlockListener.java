/*
 * Handles a finished pattern on the lock screen. A "-1" code shows the too-short hint, a pattern
 * the password view verifies unlocks, and anything else shows an error and clears the pattern. On
 * success it clears APP.generalConfigFlag, which ScreenFitlerReceiver sets again on screen
 * broadcasts. It may then turn the lock off, closes the lock screen and may open
 * ActivitySetPassword.
 */
package com.torbedor.iReader.applock;

import android.content.Intent;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 校验解锁图案，正确则修改参数状态和广播
 */
class AppLockUnlockListener implements LocusPassWordView.OnCompleteListener {

    final ActivityAppLock activity;

    AppLockUnlockListener(ActivityAppLock paramActivityAppLock) {
        this.activity = paramActivityAppLock;
    }

    @Override
    public void onPatternComplete(String passcode) {
        // The "-1" code gets the too-short message and a shake; unlike a wrong pattern, the
        // password view is not reset in this branch.
        if ("-1".equals(passcode)) {
            BEvent.event("unlock_sign", 0);
            this.activity.hintView.setTextColor(this.activity.getResources().getColor(R.color.app_lock_orange));
            this.activity.hintView.setText(R.string.app_lock_password_short);
            this.activity.hintView.startAnimation(this.activity.shakeAnimation);
        } else if (this.activity.passwordView.verify(passcode)) {
            BEvent.event("unlock_sign", 1);
            APP.generalConfigFlag = false;

            // When the screen was opened to disable the lock, the enabled flag and stored password
            // are cleared and the receiver that SetPasswordListener registered is unregistered.
            // Any exception from unregistering, for example when it is no longer registered, is
            // ignored.
            if (activity.disableLock) {
                ConfigMgr.getInstance().getGeneralConfig().setAppLockEnabled(false);
                ConfigMgr.getInstance().getGeneralConfig().setAppLockPassword(null);
                BEvent.gaEvent("ActivitySettingDefault", "encryption", "encryption_off", null);
                try {
                    if (IreaderApplication.getInstance().screenFilterReceiver != null) {
                        activity.getApplicationContext().unregisterReceiver(IreaderApplication.getInstance().screenFilterReceiver);
                    }
                } catch (Exception e) {
                }
            }
            this.activity.finish();

            // finish() only schedules the close, so this activity can still start the set-password
            // screen with a slide transition.
            if (activity.openSetPassword) {
                Intent intent = new Intent(this.activity, ActivitySetPassword.class);
                this.activity.startActivity(intent);
                Util.overridePendingTransition(this.activity,
                        R.anim.push_left_in, R.anim.push_left_out);
            }
        } else {
            BEvent.event("unlock_sign", 0);
            this.activity.hintView.setTextColor(this.activity.getResources().getColor(R.color.app_lock_orange));
            this.activity.hintView.setText(R.string.app_lock_password_error);
            this.activity.hintView.startAnimation(this.activity.shakeAnimation);
            this.activity.passwordView.reset();
            this.activity.passwordView.clearError();
        }
    }
}
