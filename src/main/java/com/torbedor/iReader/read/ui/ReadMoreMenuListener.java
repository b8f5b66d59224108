/*
 * Handles a choice in the more menu. It first closes both popup windows, then maps the item ID to
 * an action. Most items forward a command code to the menu's menuBarListener. Share runs
 * ReadMoreMenu.shareBook() before forwarding, and add-to-bookshelf starts a bookshelf task. Font
 * and settings open their screens through runnables posted 300 ms later on the current handler.
 */
package com.torbedor.iReader.read.ui;

import android.app.Activity;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.ListenerSite;
import com.torbedor.iReader.ui.window.WindowControl;

import java.util.HashMap;

class ReadMoreMenuListener implements ListenerSite {
    final ReadMoreMenu menu;
    final WindowControl control;
    final Activity activity;

    ReadMoreMenuListener(ReadMoreMenu menu, WindowControl control,
                         Activity activity) {
        this.menu = menu;
        this.control = control;
        this.activity = activity;
    }

    @Override
    public void onSite(MenuItem menuItem) {
        // Both windows close for every item, including IDs 17, 18 and unknown IDs, which do
        // nothing else.
        control.dissmiss(900000001);
        control.dissmiss(900000000);
        switch (menuItem.mId) {
            case 17:
            case 18:
                break;
            case 20:
                menu.menuBarListener.onMenuBar(0, 2, 0, 0);
                break;
            case 25:
                menu.menuBarListener.onMenuBar(0, 18, 0, 0);
                break;
            case 19://分享
                menu.shareBook();
                menu.menuBarListener.onMenuBar(0, 17, 0, 0);
                break;
            case 23:
                // Books with an ID of 0 or below are skipped with no message once the menu has
                // closed.
                if (menu.book.mBookID > 0) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("page", "2");
                    BEvent.event("bklistPlus_click", map);
                    // The bookshelf task receives the single book ID as a string, for example "42"
                    // for ID 42.
                    APP.startBookshelfTask(new String[]{String.valueOf(menu.book.mBookID)}, null);
                }
                break;
            case 32: {//删除书签
                menu.menuBarListener.onMenuBar(0, 20, 0, 0);
            }
            break;
            case 21: {//添加书签
                menu.menuBarListener.onMenuBar(0, 3, 0, 0);
            }
            break;
            case 1: {//字体
                APP.getCurrHandler().postDelayed(new OpenFontsRunnable(this), 300L);
            }
            break;
            case 33:
                menu.menuBarListener.onMenuBar(0, 21, 0, 0);
                break;
            case 7:
                // Item 7 re-renders TXT books in place and opens settings for HTML books; other
                // readers get no action.
                if (activity instanceof Activity_BookBrowser_TXT) {
                    ((Activity_BookBrowser_TXT) activity).refreshRender();
                } else if (activity instanceof Activity_BookBrowser_HTML) {
                    APP.getCurrHandler().postDelayed(new OpenSettingRunnable(this), 300);
                }
                break;
            default:
                break;
        }
    }
}
