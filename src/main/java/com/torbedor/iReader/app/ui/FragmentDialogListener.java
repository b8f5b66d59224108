/*
 * Dialog event listener bound to a FragmentActivityBase; any event it receives exits the
 * application.
 */
package com.torbedor.iReader.app.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class FragmentDialogListener implements ListenerDialogEvent {

    final FragmentActivityBase activity;

    FragmentDialogListener(FragmentActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int type, Object item, Object msg, int msgId) {
        // type, item, msg and msgId are never inspected, so every call ends the app through
        // APP.exitApp.
        APP.exitApp();
    }

}
