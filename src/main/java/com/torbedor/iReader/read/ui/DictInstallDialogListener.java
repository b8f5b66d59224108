/*
 * Launches the dictionary plugin after the install dialog answers. Only an event other than code 2
 * whose message is Boolean true logs an event and starts the plugin.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.Entrance.ActivityLauncher;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class DictInstallDialogListener implements ListenerDialogEvent {
    final Activity_BookBrowser_TXT activity;

    DictInstallDialogListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int eventCode, Object msg, Object obj, int index) {
        // Code 2 short-circuits before the cast; for any other code msg must be a Boolean, or the
        // cast throws.
        if (eventCode != 2 && ((Boolean) msg).booleanValue()) {
            BEvent.event("instal_dict");
            ActivityLauncher.startDictPlugin(this.activity);
        }
    }
}
