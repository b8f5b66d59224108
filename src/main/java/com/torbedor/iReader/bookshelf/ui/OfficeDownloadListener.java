/*
 * Handles the office plugin prompt's button event. For event code 1 it reads the flag; when true
 * it starts the plugin install from the current activity, then logs the choice either way.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.Entrance.ActivityLauncher;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

final class OfficeDownloadListener implements ListenerDialogEvent {
    @Override
    public void onEvent(int what, Object positive, Object tag, int msgType) {
        if (what == 1) {
            boolean isChecked = (Boolean) positive;
            // The flag becomes 1 or 0, so one number both gates the install and is logged.
            int locat = (isChecked ? 1 : 0);
            if (locat == 1) {
                ActivityLauncher.installOfficePlugin(APP.getCurrActivity());
            }
            BEvent.event("officePlugin.popin", locat);
        }
    }
}
