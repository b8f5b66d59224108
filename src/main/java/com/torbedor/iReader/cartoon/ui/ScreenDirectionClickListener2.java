/*
 * Flips the cartoon reader between portrait and landscape from the settings panel, closes that
 * panel and logs the change. It does this only when the target mode fits the current display mode.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cartoon.CartoonHelper;

import java.util.HashMap;

class ScreenDirectionClickListener2 implements View.OnClickListener {
    final ActivityCartoon activity;

    ScreenDirectionClickListener2(ActivityCartoon activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        boolean portrait = activity.isScreenPortrait(); // 获取手机横竖屏状态

        // 目标模式
        int dstMode = portrait ? 12 : 3;
        if (CartoonHelper.isReadModeCompatible(activity.displayMode, dstMode)) {
            activity.setOrientationMode(!portrait);
            activity.mControl.dissmiss(activity.settingWindow.getId());
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("tg", String.valueOf(portrait ? 1 : 0));
            map.put("type", String.valueOf(activity.displayMode == 0 ? 1 : 0));
            BEvent.event("screenDirc_mode", map);
        }
    }
}
