/*
 * Stops auto-scrolling for the setting listener's activity and closes its scroll window. It then
 * records two analytics events, the second carrying the scroll speed currently saved in the read
 * config.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.read.Config.ConfigMgr;

import java.util.HashMap;

class AutoScrollStopRunnable implements Runnable {
    final AutoScrollSettingListener scrollListener;

    AutoScrollStopRunnable(AutoScrollSettingListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        this.scrollListener.activity.layoutCore.onStopAutoScroll();
        this.scrollListener.scrollWindow.close();
        // Any exception from the analytics calls is swallowed, so reporting cannot propagate out
        // of run() after the stop and close have already happened.
        try {
            BEvent.event("bkmu0802");
            HashMap<String, String> fields = new HashMap<>();
            fields.put("tg", String.valueOf(0));
            fields.put("val", String.valueOf(ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed));
            BEvent.event("bkmu08", fields);
        } catch (Exception e) {
        }
    }
}
