/*
 * Turns a confirmed dialog into app message 201 carrying the chapter id list; the activity
 * argument is not stored.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

import java.util.ArrayList;

class DownloadDialogConfirmListener implements ListenerDialogEvent {
    final ArrayList chapterIds;

    DownloadDialogConfirmListener(ActivityCartoonDownloadNew activity, ArrayList arrayList) {
        chapterIds = arrayList;
    }

    @Override
    public void onEvent(int what, Object obj, Object extra, int arg) {
        // obj must be a Boolean; a false answer sends nothing.
        if (((Boolean) obj).booleanValue()) {
            APP.sendObjectMessage(201, chapterIds);
        }
    }
}
