/*
 * Shows the letter index dialog for the cloud activity, creating it when absent and giving it a
 * fresh adapter built from the list on screen. A repeated call while the dialog is already showing
 * does nothing.
 */
package com.torbedor.iReader.cloud3.ui;

import android.widget.ListView;

import app.filebrowser.DoneCallback;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.local.fileindex.LetterGridDialog;

class FileIndexListener implements DoneCallback {
    final ActivityCloud activity;

    FileIndexListener(ActivityCloud activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        if (activity.localFileIndex != null && activity.localFileIndex.isShowing()) {
            return;
        }
        // The dialog is built only when the field is null; because the dismiss listener resets it
        // to null, each show after a dismissal builds a new dialog.
        if (activity.localFileIndex == null) {
            activity.localFileIndex = new LetterGridDialog(activity, new
                    FileIndexItemClickListener(this));
            activity.localFileIndex.setOnDismissListener(new
                    FileIndexDismissListener(this));
        }
        RefreshClickListener adapter = new
        RefreshClickListener(IreaderApplication.getInstance());
        ListView list = activity.currentList();
        // With no current list the source adapter is null, and a list whose adapter is not an
        // AlreBexBaseAdapter throws ClassCastException here.
        AlreBexBaseAdapter srcAdapter = list != null ?
                                          (AlreBexBaseAdapter) list.getAdapter() : null;
        adapter.setSourceAdapter(srcAdapter);
        activity.localFileIndex.setAdapter(adapter);
        activity.localFileIndex.show();
    }
}
