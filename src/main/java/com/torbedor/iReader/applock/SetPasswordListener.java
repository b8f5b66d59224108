/*
 * Runs the two-step pattern setup. The first valid pattern is held in activity.firstPassword, and
 * a second equal pattern is saved through the password view. A mismatch keeps the first pattern,
 * so the user retries only the confirmation. When opened from settings, success also enables the
 * lock and registers ScreenFitlerReceiver on the application context, storing it in
 * IreaderApplication where the unlock flows unregister it.
 */
package com.torbedor.iReader.applock;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

/**
 * 设置密码：两次输入的图案一致则保存，并注册锁屏广播
 */
class SetPasswordListener implements LocusPassWordView.OnCompleteListener {

    final ActivitySetPassword activity;

    SetPasswordListener(ActivitySetPassword paramActivitySetPassword) {
        activity = paramActivitySetPassword;
    }

    @Override
    public void onPatternComplete(String passcode) {
        // Analytics events are logged only for the settings flow and before the input is checked:
        // set_password for the first entry and affirm_password for the confirmation, even when the
        // code is "-1".
        if (this.activity.fromSettings) {
            if (TextUtils.isEmpty(this.activity.firstPassword)) {
                BEvent.event("set_password");
            } else {
                BEvent.event("affirm_password");
            }
        }
        if ("-1".equals(passcode)) {
            this.activity.hintView.setTextColor(this.activity.getResources().getColor(R.color.app_lock_orange));
            this.activity.hintView.setText(R.string.app_lock_password_short);
            this.activity.hintView.startAnimation(this.activity.shakeAnimation);
        } else {
            // An empty firstPassword marks the first step; the hint turns white and asks for the
            // pattern again, and the reset layout is shown.
            if (TextUtils.isEmpty(this.activity.firstPassword)) {
                this.activity.firstPassword = passcode;
                this.activity.passwordView.reset();
                this.activity.hintView.setTextColor(this.activity.getResources().getColor(R.color.public_white));
                this.activity.hintView.setText(R.string.app_lock_resetpassword);
                this.activity.resetLayout.setVisibility(View.VISIBLE);
            } else if (this.activity.firstPassword.equals(passcode)) {
                APP.generalConfigFlag = false;
                this.activity.passwordView.savePassword(passcode);
                this.activity.passwordView.reset();

                BEvent.gaEvent("ActivitySettingDefault", "encryption", "encryption_on", null);

                APP.showToast(R.string.app_lock_setpassword_ok);
                // RESULT_OK is set before finish() so that the settings screen receives it as the
                // result.
                if (this.activity.fromSettings) {
                    this.activity.setResult(Activity.RESULT_OK);
                }
                this.activity.finish();

                if (this.activity.fromSettings) {
                    ConfigMgr.getInstance().getGeneralConfig().setAppLockEnabled(true);
                    // The receiver listens for ACTION_USER_PRESENT and ACTION_SCREEN_OFF.
                    // Registering it on the application context keeps it alive after this activity
                    // finishes.
                    IreaderApplication.getInstance().screenFilterReceiver = new ScreenFitlerReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(Intent.ACTION_USER_PRESENT);
                    filter.addAction(Intent.ACTION_SCREEN_OFF);
                    this.activity.getApplicationContext().registerReceiver(IreaderApplication.getInstance().screenFilterReceiver, filter);
                }

            } else {
                this.activity.hintView.setTextColor(this.activity.getResources().getColor(R.color.app_lock_orange));
                this.activity.hintView.setText(R.string.app_lock_resetpassword_error);
                this.activity.hintView.startAnimation(this.activity.shakeAnimation);
                this.activity.passwordView.reset();
            }
        }
    }
}
