/*
 * Refreshes the reading menu bar with the value 99 after the native engine reports a successful
 * navigation. This is the same value DividePageListener passes when dividing ends.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.JNI.ui.JNINavigationCallback;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;

class NavigationListener implements JNINavigationCallback {
    final Activity_BookBrowser_TXT activity;
    final ReadMenu_Bar menuBar;

    NavigationListener(Activity_BookBrowser_TXT activity_BookBrowser_TXT,
            ReadMenu_Bar readMenu_Bar) {
        this.activity = activity_BookBrowser_TXT;
        this.menuBar = readMenu_Bar;
    }

    @Override
    public void onNavigationSuccess() {
       this.menuBar.refresh(99);
    }
}
