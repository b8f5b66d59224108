/*
 * Handles two buttons in the TXT reader's settings. The auto-screen check starts auto reading and
 * dismisses the settings window. The read-mode button builds a context menu of page-turn effects
 * whose item views carry an Aliquot tag. Picking an item saves the effect, switches the read mode,
 * reloads the layout engine's turn effect and schedules a refresh.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.read.R;

class ReadModeClickListener implements View.OnClickListener {
    final Activity_BookBrowser_TXT activity;

    ReadModeClickListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.window_read_setting_auto_screen_check) {
            this.activity.startAutoReading();
            this.activity.mControl.dissmiss(900000001);
        } else if (view.getId() == R.id.window_read_setting_read_mode) {
            ZYContextMenu menu = new ZYContextMenu(this.activity);
            menu.setTitle(R.string.setting_title_effect);
            // The bottom layout can be null; the cancel button gets its content description only
            // when that layout exists.
            if (menu.getBottomLayout() != null) {
                View btn = menu.getBottomLayout().findViewById(R.id.dialog_bottom_right);
                Util.setContentDesc(btn, "cancel_button");
            }
            Util.setContentDesc(menu.getRootLayout(), "paging_effect_items");
            Util.setContentDesc(menu.titleLayout, "paging_effect");
            // With no book loaded, the effect list is built as for a non-paged layout.
            boolean isPageModel = this.activity.book != null && this.activity.book.isPagedLayout();
            // Each picked item view goes to applyPageTurnEffect together with the menu, so the
            // handler can dismiss it.
            menu.build(IMenu.initAliquotPageTurnEffect(isPageModel), 19, view1 -> applyPageTurnEffect(menu, view1));
        }
    }

    /**
     * Reads the chosen Aliquot from the view tag. Its value is applied to the saved config, the
     * read mode and the layout engine, in that order.
     */
    private void applyPageTurnEffect(ZYContextMenu menu, View view) {
        menu.dismiss();
        Aliquot aliquot = (Aliquot) view.getTag();
        BEvent.event("mu050804", aliquot.mAliquotValue);
        this.activity.configChanger.setTurnBookEffect(aliquot.mAliquotValue);
        // Effect value 3 selects Scroll mode. Any other value returns to Read mode, so moving away
        // from 3 also leaves scrolling.
        if (aliquot.mAliquotValue == 3) {
            this.activity.readConfig.changeReadModeTo(Config_Read.ReadMode.Scroll);
        } else {
            this.activity.readConfig.changeReadModeTo(Config_Read.ReadMode.Read);
        }
        // The layout engine takes the new effect and reloads it after the config change;
        // scheduleRefresh then redraws.
        this.activity.layoutCore.setConfigEffectMode(aliquot.mAliquotValue);
        this.activity.layoutCore.reloadTurnEffect();
        this.activity.scheduleRefresh();
        // These labelled events key off mAliquotId, not mAliquotValue; ids outside 3 to 6 send no
        // labelled event.
        if (aliquot.mAliquotId == 3) {
            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_no", null);
        } else if (aliquot.mAliquotId == 5) {
            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_fg", null);
        } else if (aliquot.mAliquotId == 4) {
            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_fz", null);
        } else if (aliquot.mAliquotId == 6) {
            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_hd", null);
        }
    }
}
