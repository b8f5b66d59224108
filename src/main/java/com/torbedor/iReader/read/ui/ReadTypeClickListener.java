/*
 * Applies the page-turn effect picked in the read-type window, taken from the tapped view's
 * Integer tag. On a vertical layout, type 3 is refused with a toast. Otherwise the icons are
 * updated, and the type and its matching read mode are stored in the read config. The layout core
 * then reloads its turn effect, and a refresh is scheduled.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.ui.window.WindowReadType;
import com.torbedor.read.R;

class ReadTypeClickListener implements View.OnClickListener {
    final Activity_BookBrowser_TXT activity;
    final WindowReadType readType;

    ReadTypeClickListener(Activity_BookBrowser_TXT activity_BookBrowser_TXT,
            WindowReadType readType2) {
        this.activity = activity_BookBrowser_TXT;
        this.readType = readType2;
    }

    @Override
    public void onClick(View v) {
        int type = ((Integer) v.getTag()).intValue();
        if (type == 3 && this.activity.book.isVerticalLayout()) {
            APP.showToast(APP.getString(R.string.vertical_layout_not_import_Flipreading));
        } else {
            this.readType.updatePageTurnIcons(v, type);
            BEvent.event("mu050804", type);
            this.activity.readConfig.changeTurnBookEffectTo(type);
            // Type 3 pairs with Scroll mode and every other type with Read mode; for example, type
            // 1 stores Read.
            if (3 == type) {
                this.activity.readConfig.changeReadModeTo(Config_Read.ReadMode.Scroll);
            } else {
                this.activity.readConfig.changeReadModeTo(Config_Read.ReadMode.Read);
            }
            // The layout core receives the type directly as well, and reloadTurnEffect must follow
            // so the new effect is built.
            this.activity.layoutCore.setConfigEffectMode(type);
            this.activity.layoutCore.reloadTurnEffect();
            this.activity.scheduleRefresh();
        }
    }
}
