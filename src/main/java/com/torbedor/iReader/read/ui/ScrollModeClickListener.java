/*
 * Applies the scroll mode chosen in the auto-scroll window. The clicked view's id gives an index,
 * which is logged, saved, sent to the layout engine and shown as the window's text before the
 * window is dismissed.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.window.WindowAutoScroll;
import com.torbedor.read.R;

class ScrollModeClickListener implements View.OnClickListener {
    final Activity_BookBrowser_TXT activity;
    final WindowAutoScroll scrollWindow;

    ScrollModeClickListener(Activity_BookBrowser_TXT activity, WindowAutoScroll scrollWindow) {
        this.activity = activity;
        this.scrollWindow = scrollWindow;
    }

    @Override
    public void onClick(View view) {
        // Only the scroll_page view gives 1; every other clicked view gives 0.
        int selectedIndex = view.getId() == R.id.scroll_page ? 1 : 0;
        BEvent.event("mu050803", selectedIndex);
        this.activity.configChanger.setAutoScrollEffect(selectedIndex);
        this.activity.layoutCore.setConfigScrollMode(selectedIndex);
        // The reload follows setConfigScrollMode so the engine picks up the new mode.
        this.activity.layoutCore.reloadScrollEffect();
        this.scrollWindow.setAotoScrollText(selectedIndex);
        this.activity.mControl.dissmiss(this.scrollWindow.getId());
    }
}
