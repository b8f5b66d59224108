/*
 * Handles a tap on an entry in the screen-off or sleep-timer pop-up menu. It closes the menu and
 * reads the Aliquot stored as the view's tag. It applies the entry's value through the settings
 * activity's config changer, then has the activity refresh its settings rows. Ids 16 to 19 form
 * the screen-off group, ids 20 to 23 form the sleep group, and any other id only triggers the
 * refresh.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;

import java.util.HashMap;

class AliquotItemClickListener implements ListenerSlideText {

    final ActivitySettingCartoon settingActivity;
    final ZYContextMenu contextMenu;

    AliquotItemClickListener(ActivitySettingCartoon activitySettingCartoon, ZYContextMenu zYContextMenu) {
        settingActivity = activitySettingCartoon;
        contextMenu = zYContextMenu;
    }

    @Override
    public void onSlideClick(View view) {
        contextMenu.dismiss();
        // The tapped view must carry an Aliquot as its tag; another tag type throws
        // ClassCastException, and a null tag fails when mAliquotId is read.
        Aliquot aliquot = (Aliquot) view.getTag();
        String minutes = null;
        // cases fall through on purpose: each sets its value only if none is set yet
        switch (aliquot.mAliquotId) {
            // Whatever id enters this group, control falls through to case 19. So setScreenOffTime
            // receives the entry's own mAliquotValue for each of ids 16 to 19, and the content
            // description left on the view is the one written in case 19.
            case 17:
                minutes = "5";
                Util.setContentDesc(view, "screen_close/5\u5206\u949f");
            case 18:
                if (minutes == null) {
                    minutes = "15";
                }
                Util.setContentDesc(view, "screen_close/15\u5206\u949f");
            case 16:
                Util.setContentDesc(view, "screen_close/\u7cfb\u7edf");
            case 19:
                Util.setContentDesc(view, "screen_close/\u5e38\u4eae");
                settingActivity.configChanger.setScreenOffTime(aliquot.mAliquotValue);
                break;

            // An entry here runs down to case 23. The first case reached fixes minutes, and the
            // later null checks keep it. Example: id 21 sets "90", so the event records set=90; id
            // 23 enters with minutes null and records set=0.
            case 20:
                minutes = "45";
                Util.setContentDesc(view, "sleep_time/45\u5206\u949f");
            case 21:
                if (minutes == null) {
                    minutes = "90";
                }
                Util.setContentDesc(view, "sleep_time/90\u5206\u949f");
            case 22:
                if (minutes == null) {
                    minutes = "120";
                }
                Util.setContentDesc(view, "sleep_time/120\u5206\u949f");
            case 23:
                String awakenDescription = minutes == null ? "0" : minutes;
                Util.setContentDesc(view, "sleep_time/\u5173\u95ed");
                settingActivity.configChanger.setSleepTime(aliquot.mAliquotValue);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("set", awakenDescription);
                BEvent.event("breakTips_mode", hashMap);
                break;

            default:
                break;
        }
        // Runs for every id, including unknown ones, so the settings rows redraw after each tap.
        settingActivity.refreshSettings();
    }
}
