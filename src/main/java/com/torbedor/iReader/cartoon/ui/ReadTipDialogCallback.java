/*
 * Turns off the reader's reading tip once its dialog returns any result, and logs a readTip_click
 * event with set=2.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.extension.dialog.ResultCallback;

import java.util.HashMap;

class ReadTipDialogCallback implements ResultCallback {
    final ActivityCartoon activity;

    ReadTipDialogCallback(ActivityCartoon activity_) {
        activity = activity_;
    }

    @Override
    public void onResult(Object result) {
        // Requires activity.reader to be non-null when the dialog completes.
        activity.reader.readTip.setEnabled(false);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("set", "2");
        BEvent.event("readTip_click", map);

    }
}
