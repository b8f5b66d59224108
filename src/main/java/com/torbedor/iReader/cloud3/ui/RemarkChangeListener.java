/*
 * Saves the text typed in the note box as the highlight's remark and closes the screen.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

class RemarkChangeListener implements Listener_CompoundChange {
    final ActivityEditNote activity;

    RemarkChangeListener(ActivityEditNote activity) {
        this.activity = activity;
    }

    @Override
    public void onCompoundChangeListener(View v, CharSequence container,
                                         int position, Object eventType) {
        // eventType must be an Integer or the cast throws; only event 1 saves and finishes, other
        // values do nothing, and highLight must be non-null when it is 1.
        int eventTypeInt = (Integer) eventType;
        switch (eventTypeInt) {
        case 1:
            String text = activity.noteEdit.getText().toString();
            activity.highLight.remark = text;
            activity.finish();
        default:
        }
    }
}
