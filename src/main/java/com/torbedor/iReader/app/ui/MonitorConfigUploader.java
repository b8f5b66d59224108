/*
 * Background task that loads a monitor config, taking a file on the sd card over the bundled
 * asset, and passes its text to SpaceMonitor.reportSpace. It then uploads logs with a JSON object
 * holding the account's user name.
 */
package com.torbedor.iReader.app.ui;

import app.logging.LogUploader;
import monitor.SpaceMonitor;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;

import java.io.FileInputStream;
import java.io.InputStream;

class MonitorConfigUploader implements Runnable {

    final ActivityFeedBack activity;

    MonitorConfigUploader(ActivityFeedBack activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            SpaceMonitor parser = new SpaceMonitor();
            String content = "";
            InputStream is = null;

            // a config on the sd card overrides the bundled one
            String path = "/sdcard/monitor.conf";
            if (FILE.isExist(path))
                is = new FileInputStream(path);
            else
                is = APP.getAppContext().getAssets().open("inner_monitor_config.txt");
            // Util.readString turns the chosen stream into text. A failure while opening, reading,
            // reporting or uploading goes to the catch, so the task ends without any message.
            content = Util.readString(is);
            String info = "{\"user_id\":\"" + Account.getInstance().getUserName() + "\"}";
            parser.reportSpace(content);
            LogUploader uploader = new LogUploader();
            uploader.upload(info);
        } catch (Exception e) {
        }
    }
}
