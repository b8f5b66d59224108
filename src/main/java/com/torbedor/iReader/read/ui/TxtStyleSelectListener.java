/*
 * Applies an item picked in the read style window. Type 1 sets a theme: night themes store the
 * night theme and turn general night mode on, and other themes record the current theme and turn
 * night mode off. Type 2 sets a style, applies the matching layout found in the window and
 * refreshes the page. Any other type does nothing.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.OrderedItem;
import com.torbedor.iReader.ui.extension.view.listener.ConfigChangeListener;
import com.torbedor.iReader.ui.window.WindowReadStyle;

class TxtStyleSelectListener implements ConfigChangeListener {
    final Activity_BookBrowser_TXT activity;
    final WindowReadStyle styleWindow;

    TxtStyleSelectListener(Activity_BookBrowser_TXT activity, WindowReadStyle styleWindow) {
        this.activity = activity;
        this.styleWindow = styleWindow;
    }

    @Override
    public void onConfigChanged(OrderedItem item, int type) {
        switch (type) {
            case 1:
                this.activity.configChanger.theme(item.name);
                // Theme names starting with theme_bg_yejian take the night path.
                if (item.name.startsWith("theme_bg_yejian")) {
                    ConfigMgr.getInstance().getReadConfig().changeReadNight(item.name);
                    ConfigMgr.getInstance().getGeneralConfig().changeNight(true);
                } else {
                    // mUseTheme is read after the theme call above, so whatever that call stored
                    // is what gets recorded.
                    ConfigMgr.getInstance().getGeneralConfig().changeReadStyleRec(ConfigMgr.getInstance().getReadConfig().mUseTheme);
                    ConfigMgr.getInstance().getGeneralConfig().changeNight(false);
                }
                // This event's label is item.group; the theme listener in the settings view logs
                // item.name instead.
                BEvent.event("bkmu0601", item.group);
                if (item.name.equalsIgnoreCase("theme_user")) {
                    this.activity.showCustomMenu();
                    return;
                }
                return;
            case 2:
                this.activity.configChanger.changeStyle(item.name);
                // findLayoutByPath must return an item, since its name is read right away without
                // a null check.
                OrderedItem pageChanger = this.styleWindow.findLayoutByPath(item.name);
                this.activity.configChanger.changeLayout(pageChanger.name, 0, this.activity.isFirstLayout);
                // The refresh comes after both the style and the layout change, so the page
                // redraws with both applied.
                this.activity.layoutCore.onRefreshPage(true);
                BEvent.event("bkmu0604", item.name);
                // A theme_user item goes to the activity's static handleUserTheme after the
                // refresh.
                if (item.name.equalsIgnoreCase("theme_user")) {
                    Activity_BookBrowser_TXT.handleUserTheme(this.activity, item);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
