/*
 * Dispatches taps on the reader's bottom menu by item id to the reader activity reached through
 * ReadMenuShowTask. Ids 1 through 7 and 9 each open a sub-menu or run one action. Any other id,
 * including 8, and a null item do nothing. Some branches also log an analytics event after acting.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

import app.reader.callback.MenuItemCallback;

/**
 * Bottom menu handler; all actions are on click, and onMenuItemShow does nothing.
 */
class BottomMenuListener implements MenuItemCallback {
    final ReadMenuShowTask owner;

    BottomMenuListener(ReadMenuShowTask readMenuShowTask) {
        this.owner = readMenuShowTask;
    }

    @Override
    public void onMenuItemClick(MenuItem item, View view) {
        if (item != null) {
            // Each case returns at once, so only one action runs per tap.
            switch (item.mId) {
                case 1:
                    this.owner.reader.showReadSettingMenu();
                    BEvent.gaEvent("Activity_BookBrowser_TXT", "readBottomMenu", "readMenuFont", null);
                    return;
                case 2:
                    this.owner.reader.showReadStyleMenu();
                    return;
                case 3:
                    this.owner.reader.showBrightnessMenu();
                    return;
                case 4:
                    this.owner.reader.showReadTypeMenu();
                    return;
                case 5:
                    // For the catalog, the navigation bar is closed first, and the chapter window
                    // is built 200 ms later by ShowCatalogTask on the reader's handler.
                    SystemBarUtil.closeNavigationBar(this.owner.reader);
                    this.owner.reader.mHandler.postDelayed(new ShowCatalogTask(this), 200);
                    BEvent.gaEvent("Activity_BookBrowser_TXT", "readBottomMenu", "readMenuChapter", null);
                    return;
                case 6:
                    this.owner.reader.showProgressMenu();
                    return;
                case 7:
                    // Id 7 re-renders the page and logs the readMenuSetting event.
                    this.owner.reader.refreshRender();
                    BEvent.gaEvent("Activity_BookBrowser_TXT", "readBottomMenu", "readMenuSetting", null);
                    return;
                case 9:
                    this.owner.reader.toggleScreenOrientation();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onMenuItemShow(MenuItem menuItem, View view) {
    }
}
