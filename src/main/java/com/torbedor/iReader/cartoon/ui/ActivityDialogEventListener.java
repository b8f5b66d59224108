/*
 * Handles a dialog result for the cartoon reader: message 2 is ignored, and any other message
 * saves and closes the activity.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class ActivityDialogEventListener implements ListenerDialogEvent {
    final ActivityCartoon activity;

    ActivityDialogEventListener(ActivityCartoon activity_) {
        activity = activity_;
    }

    @Override
    public void onEvent(int msg, Object obj, Object tag, int value) {
        if (msg == 2) {
            return;
        }
        // The dialog must pass a Boolean in obj; false makes the reader skip recording history
        // before the activity closes.
        Boolean addToHistory = (Boolean) obj;
        if (activity.reader != null) {
            if (!addToHistory) {
                activity.reader.skipHistory();
            }
        }
        activity.saveAndClose();
    }
}
