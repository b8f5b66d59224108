/*
 * Forwards auto-scroll window callbacks to the TXT reading activity. A slider value becomes both
 * the saved and the live scroll speed, and flipping the switch posts a stop task to the activity's
 * handler.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.TimeOutCallback;
import com.torbedor.iReader.ui.window.WindowAutoScroll;

class AutoScrollSettingListener implements TimeOutCallback {
    final Activity_BookBrowser_TXT activity;
    final WindowAutoScroll scrollWindow;

    AutoScrollSettingListener(Activity_BookBrowser_TXT activity, WindowAutoScroll scrollWindow) {
        this.activity = activity;
        this.scrollWindow = scrollWindow;
    }

    @Override
    public void onTimeOutSelected(int time) {
        // the slider value is inverted into the scroll speed setting
        time = 101 - time;
        this.activity.configChanger.setAutoScrollSpeed(time);
        this.activity.layoutCore.setConfigScrollSpeed(time);
    }

    @Override
    public void onSwitchChanged(boolean aotoScroll) {
        // The switch argument is ignored, so any toggle stops scrolling. The work runs later on
        // the handler rather than inside this callback.
        this.activity.mHandler.post(new AutoScrollStopRunnable(this));
    }
}
