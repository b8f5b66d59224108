/*
 * Applies the choice picked from an aliquot menu on the default settings screen. The tapped menu
 * view carries its Aliquot as its tag, and the Aliquot's id selects which config changer setter
 * receives mAliquotValue. Every matched id also logs an event. Screen-off and sleep ids
 * additionally set a content description on the activity's anchorView. After any id, matched or
 * not, refreshSlideTexts redraws the rows from the updated config.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;

class DefaultAliquotClickListener implements ListenerSlideText {
    final ActivitySettingDefault activity;
    final ZYContextMenu menu;

    DefaultAliquotClickListener(ActivitySettingDefault activity, ZYContextMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override // com.torbedor.iReader.View.box.listener.ListenerSlideText
    public void onSlideClick(View slideView) {
        // The menu closes before the tag is read, so it is gone even when the id matches nothing.
        this.menu.dismiss();
        // The tag must be an Aliquot; a null tag fails on the id read just below.
        Aliquot item = (Aliquot) slideView.getTag();
        switch (item.mAliquotId) {
            case 1:
            case 2:
                // The logged value is inverted: mAliquotValue 0 logs 1, and any nonzero value,
                // such as 1, logs 0.
                BEvent.event("mu050803", item.mAliquotValue != 0 ? 0 : 1);
                this.activity.configChanger.setScreenDirection(item.mAliquotValue);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                BEvent.event("mu050804", item.mAliquotValue);
                this.activity.configChanger.setTurnBookEffect(item.mAliquotValue);
                // This tests the value, not the id. Only value 3 selects scroll mode, and any
                // other value such as 0 or 2 selects page mode. Read mode is therefore set on
                // every pick in this branch.
                if (item.mAliquotValue == 3) {
                    this.activity.configChanger.setReadMode(Config_Read.ReadMode.Scroll);
                } else {
                    this.activity.configChanger.setReadMode(Config_Read.ReadMode.Read);
                }
                // This chain tests the menu id, which is a separate number from the value tested
                // above; id 3, for example, logs read_flip_no.
                if (item.mAliquotId == 3) {
                    BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_no", null);
                } else if (item.mAliquotId == 5) {
                    BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_fg", null);
                } else if (item.mAliquotId == 4) {
                    BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_fz", null);
                } else if (item.mAliquotId == 6) {
                    BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_hd", null);
                }
                break;
            // Ids outside 1 to 6 fall into nested switches, and each inner default hands off to
            // the next id range.
            default:
                switch (item.mAliquotId) {
                    // Ids 16 to 19 all call setCustomLightUpTime with the item's value; they
                    // differ only in the content description and the logged index, which runs from
                    // 1 to 4.
                    case 16:
                        Util.setContentDesc(this.activity.anchorView, "screen_close/系统");
                        BEvent.event("mu050811", 1);
                        this.activity.configChanger.setCustomLightUpTime(item.mAliquotValue);
                        break;
                    case 17:
                        Util.setContentDesc(this.activity.anchorView, "screen_close/5分钟");
                        BEvent.event("mu050811", 2);
                        this.activity.configChanger.setCustomLightUpTime(item.mAliquotValue);
                        break;
                    case 18:
                        Util.setContentDesc(this.activity.anchorView, "screen_close/15分钟");
                        BEvent.event("mu050811", 3);
                        this.activity.configChanger.setCustomLightUpTime(item.mAliquotValue);
                        break;
                    case 19:
                        Util.setContentDesc(this.activity.anchorView, "screen_close/常亮");
                        BEvent.event("mu050811", 4);
                        this.activity.configChanger.setCustomLightUpTime(item.mAliquotValue);
                        break;
                    // Ids 20 to 23 store the rest time before logging, the reverse of the order
                    // used for 16 to 19. The logged text is fixed per id rather than taken from
                    // mAliquotValue.
                    case 20:
                        Util.setContentDesc(this.activity.anchorView, "sleep_time/45分钟");
                        this.activity.configChanger.setRestMindTime(item.mAliquotValue);
                        BEvent.event("mu050802", "45");
                        break;
                    case 21:
                        Util.setContentDesc(this.activity.anchorView, "sleep_time/90分钟");
                        this.activity.configChanger.setRestMindTime(item.mAliquotValue);
                        BEvent.event("mu050802", "90");
                        break;
                    case 22:
                        Util.setContentDesc(this.activity.anchorView, "sleep_time/120分钟");
                        this.activity.configChanger.setRestMindTime(item.mAliquotValue);
                        BEvent.event("mu050802", "120");
                        break;
                    case 23:
                        Util.setContentDesc(this.activity.anchorView, "sleep_time/关闭");
                        this.activity.configChanger.setRestMindTime(item.mAliquotValue);
                        BEvent.event("mu050802", "off");
                        break;
                    default:
                        switch (item.mAliquotId) {
                            // Both ids store mAliquotValue as the progress style. 4098 then logs
                            // read_show_page, and 4097 logs read_show_baifenbi.
                            case 4097:
                            case 4098:
                                this.activity.configChanger.setReadProgStyle(item.mAliquotValue);
                                // Every break here leaves only this inner switch, so all paths
                                // still reach refreshSlideTexts.
                                if (item.mAliquotId != 4098) {
                                    if (item.mAliquotId == 4097) {
                                        BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_baifenbi", null);
                                        break;
                                    }
                                } else {
                                    BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_page", null);
                                    break;
                                }
                                break;
                        }
                }
        }
        // Runs after every id, including unmatched ones, so the rows re-read the config after any
        // pick.
        this.activity.refreshSlideTexts();
    }
}
