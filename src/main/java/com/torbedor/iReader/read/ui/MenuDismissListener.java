/*
 * Read action listener that clears the activity's selectionMenu reference when the menu is
 * dismissed; show and hide events do nothing.
 */
package com.torbedor.iReader.read.ui;

class MenuDismissListener implements ReadActionListener {
    final Activity_BookBrowser_TXT activity;

    MenuDismissListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDismiss() {
        this.activity.selectionMenu = null;
    }
}
