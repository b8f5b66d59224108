/*
 * Plays the shake animation on DisplaySettingDialog's immersive check box, loaded with the current
 * activity as context. It then stores 5 under guideImmersive, so buildDialog, which needs the
 * value 4, no longer schedules the hint.
 */
package com.torbedor.iReader.setting.ui;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class ShakeImmersiveHint implements Runnable {
    final DisplaySettingDialog owner;
    ShakeImmersiveHint(DisplaySettingDialog dialog) {
        owner = dialog;
    }

    @Override
    public void run() {
        Activity activity = APP.getCurrActivity();
        Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
        owner.immersiveCheck.startAnimation(shake);
        // Mark the immersive guide as shown
        SPHelperTemp.getInstance().setInt("guideImmersive", 5);
    }
}
