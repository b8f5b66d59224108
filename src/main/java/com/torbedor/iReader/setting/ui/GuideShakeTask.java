/*
 * Shakes the immersive switch once as a visual hint, using the shake animation. It then stores
 * guideImmersive as 5 in SPHelperTemp.
 */
package com.torbedor.iReader.setting.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.read.R;

class GuideShakeTask implements Runnable{
    final ActivitySettingCHM activity;

    GuideShakeTask(ActivitySettingCHM activitySettingCHM) {
        activity = activitySettingCHM;
    }

    @Override
    public void run() {
        Animation animation = AnimationUtils.loadAnimation(activity,
            R.anim.shake);
        activity.immersiveSwitch.startAnimation(animation);
        // The value is written after the animation starts, each time the task runs.
        SPHelperTemp.getInstance().setInt("guideImmersive", 5);
    }
}
