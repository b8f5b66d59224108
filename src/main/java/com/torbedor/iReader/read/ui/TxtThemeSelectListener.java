/*
 * Applies theme and style picks from the settings view's FontView. It follows the same two
 * branches as the style-window listener, and also sends gaEvent calls when the book id is
 * positive. Type 1 sets a theme and night state, type 2 sets a style plus its layout and
 * refreshes, and any other type does nothing.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.OrderedItem;
import com.torbedor.iReader.ui.extension.view.listener.ConfigChangeListener;
import com.torbedor.iReader.ui.window.WindowReadSettingView.FontView;

class TxtThemeSelectListener implements ConfigChangeListener {
    final Activity_BookBrowser_TXT activity;
    final FontView themeListener;

    TxtThemeSelectListener(Activity_BookBrowser_TXT activity, FontView themeListener) {
        this.activity = activity;
        this.themeListener = themeListener;
    }

    @Override
    public void onConfigChanged(OrderedItem item, int type) {
        switch (type) {
            case 1:
                this.activity.configChanger.theme(item.name);
                // The book and its BookItem are used without null checks; the gaEvent is sent only
                // for a book id above 0.
                if (this.activity.book.getBookItem().mBookID > 0) {
                    BEvent.gaEvent("Activity_BookBrowser_TXT", "change_bg", item.name, null);
                }
                // Names starting with theme_bg_yejian store the night theme and turn general night
                // mode on; any other name turns it off.
                if (item.name.startsWith("theme_bg_yejian")) {
                    ConfigMgr.getInstance().getReadConfig().changeReadNight(item.name);
                    ConfigMgr.getInstance().getGeneralConfig().changeNight(true);
                } else {
                    ConfigMgr.getInstance().getGeneralConfig().changeReadStyleRec(ConfigMgr.getInstance().getReadConfig().mUseTheme);
                    ConfigMgr.getInstance().getGeneralConfig().changeNight(false);
                }
                // The label here is item.name, unlike the style window listener, which logs
                // item.group.
                BEvent.event("bkmu0601", item.name);
                if (item.name.equalsIgnoreCase("theme_user")) {
                    this.activity.showCustomMenu();
                    return;
                }
                return;
            case 2:
                // The row-change event uses item.group as its label and fires before the style is
                // applied.
                if (this.activity.book.getBookItem().mBookID > 0) {
                    BEvent.gaEvent("Activity_BookBrowser_TXT", "change_row", item.group, null);
                }
                this.activity.configChanger.changeStyle(item.name);
                // findStyleByKey maps the style key to an item whose name is applied as the
                // layout; it must not return null.
                OrderedItem pageChanger = this.themeListener.findStyleByKey(item.name);
                this.activity.configChanger.changeLayout(pageChanger.name, 0, this.activity.isFirstLayout);
                // The page is refreshed only after the style and the layout have both changed.
                this.activity.layoutCore.onRefreshPage(true);
                BEvent.event("bkmu0604", item.name);
                // A theme_user item is then passed to the activity's static handleUserTheme.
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
