/*
 * Forwards the engine's divide-page callbacks to the reading menu bar. Each change passes its
 * value to refresh, the end passes 99, and the start does nothing.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.JNI.engine.JNIDividePageCallback;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;

class DividePageListener implements JNIDividePageCallback {
    final Activity_BookBrowser_TXT activity;
    final ReadMenu_Bar menuBar;

    DividePageListener(Activity_BookBrowser_TXT activity_BookBrowser_TXT,
            ReadMenu_Bar readMenu_Bar) {
        this.activity = activity_BookBrowser_TXT;
        this.menuBar = readMenu_Bar;
    }

    @Override
    public void onEnd() {
        this.menuBar.refresh(99);
    }

    @Override
    public void onChange(int i) {
        this.menuBar.refresh(i);
    }

    @Override
    public void onStart() {
    }
}
