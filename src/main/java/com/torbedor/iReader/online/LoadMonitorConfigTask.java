/*
 * Runnable for a JavascriptAction that loads a monitor configuration and uploads a small JSON
 * naming the current user. The configuration text comes from /sdcard/monitor.conf when that file
 * exists, and otherwise from the bundled asset inner_monitor_config.txt.
 */
package com.torbedor.iReader.online;

import app.logging.LogUploader;
import monitor.MonitorConfig;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;

import java.io.FileInputStream;
import java.io.InputStream;

class LoadMonitorConfigTask implements Runnable {
    final JavascriptAction owner;
    
    LoadMonitorConfigTask(final JavascriptAction owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        try {
            final MonitorConfig monitorConfig = new MonitorConfig();
            InputStream open;
            if (FILE.isExist("/sdcard/monitor.conf")) {
                open = new FileInputStream("/sdcard/monitor.conf");
            }
            else {
                open = APP.getAppContext().getAssets().open("inner_monitor_config.txt");
            }
            final String string = Util.readString(open);
            final StringBuilder sb = new StringBuilder();
            sb.append("{\"user_id\":\"").append(Account.getInstance().getUserName()).append("\"}");
            // Any failure, a missing asset or a bad config included, is swallowed, so nothing is
            // uploaded and the caller is not told.
            monitorConfig.load(string);
            new LogUploader().upload(sb.toString());
        }
        catch (Exception ex) {}
    }
}
