/*
 * Dialog listener that exits the whole app on any event, ignoring the event code and all of its
 * arguments.
 */
package com.torbedor.iReader.app.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class BaseDialogEventListener implements ListenerDialogEvent {

    final ActivityBase activity;

    BaseDialogEventListener(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int what, Object eventMsg, Object tag, int tag1) {
        APP.exitApp();
    }
}
