/*
 * Handles picks from the horizontal menu by first closing window 900000001. Menu ids 2 and 7 then
 * both save the image named by menuStrs.str1, differing only in the third saveImage flag: true for
 * 2 and false for 7. Any other id only closes the window.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.JNI.ui.JNIMessageStrs;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.ListenerHorizontalMenu;

class HorizontalMenuListener implements ListenerHorizontalMenu {
    final Activity_BookBrowser_TXT activity;
    final JNIMessageStrs menuStrs;

    HorizontalMenuListener(Activity_BookBrowser_TXT activity, JNIMessageStrs menuStrs) {
        this.activity = activity;
        this.menuStrs = menuStrs;
    }

    @Override // com.torbedor.iReader.ui.window.ListenerHorizontalMenu
    public void onHorizontalMenu(MenuItem paramMenuItem) {
        this.activity.mControl.dissmiss(900000001);
        switch (paramMenuItem.mId) {
            case 2:
                this.activity.saveImage(this.menuStrs.str1, true, true);
                return;
            case 7:
                this.activity.saveImage(this.menuStrs.str1, true, false);
                return;
            default:
                return;
        }
    }
}
