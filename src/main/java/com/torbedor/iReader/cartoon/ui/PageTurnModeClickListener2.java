/*
 * Switches the cartoon reader between vertical and paged reading when the page-turn button in the
 * screen settings panel is clicked. The requested read mode depends on the screen orientation. It
 * is applied only if CartoonHelper finds it compatible with the current display mode. The choice
 * is then reported as an analytics event and as a feature task.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.ui.window.WindowCartoonSettingView;
import com.torbedor.read.R;

import java.util.HashMap;

class PageTurnModeClickListener2 implements View.OnClickListener {
    final ActivityCartoon activity;
    final WindowCartoonSettingView.ScreenSettingBuilder settingView;

    PageTurnModeClickListener2(ActivityCartoon activity_, WindowCartoonSettingView.ScreenSettingBuilder settingView_) {
        activity = activity_;
        settingView = settingView_;
    }

    @Override
    public void onClick(View view) {
        // With no chapters loaded there is nothing to lay out again, so the click does nothing and
        // nothing is reported.
        if (activity.chapterCache == null || activity.chapterCache.size() == 0)
            return;

        boolean portrait = activity.isScreenPortrait();

        int mode = 0;
        switch (view.getId()) {
            case R.id.cartoon_menu_page_h:
                if (!(CartoonHelper.isVerticalReadMode(activity.displayMode))) {
                    settingView.setMenuPageChecked(true);
                    // Not currently vertical: requests mode 1 in portrait or 4 in landscape, and
                    // reports set=2 whether or not the mode was applied.
                    int readMode = portrait ? 1 : 4;
                    if (CartoonHelper.isReadModeCompatible(activity.displayMode, readMode)) {
                        activity.changeReadMode4Setting(readMode);
                        CartoonHelper.setDirectionMode(portrait, activity.displayMode, readMode);
                    }

                    mode = 2;

                } else {
                    settingView.setMenuPageChecked(false);

                    // Currently vertical: requests 2 in portrait or 8 in landscape. The variable
                    // is then reused to report set=1.
                    mode = portrait ? 2 : 8;
                    if (CartoonHelper.isReadModeCompatible(activity.displayMode, mode)) {
                        activity.changeReadMode4Setting(mode);
                        CartoonHelper.setDirectionMode(portrait, activity.displayMode, mode);
                    }

                    mode = 1;

                }
                break;
            // Any other view id leaves mode at 0, and that value is still reported below.
            default:
                break;
        }

        // 使用埋点
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("set", String.valueOf(mode));
        // type is 1 when displayMode is 0, and 0 otherwise.
        map.put("type", String.valueOf(activity.displayMode == 0 ? 1 : 0));
        BEvent.event("pageTurn_mode", map);
        TaskMgr.getInstance().addFeatureTask(12);

        return;
    }

}
