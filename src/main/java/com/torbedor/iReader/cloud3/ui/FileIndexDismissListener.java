/*
 * Clears the activity's reference to the letter index dialog when that dialog is dismissed, so
 * FileIndexListener builds a new one on its next call.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.DialogInterface;

class FileIndexDismissListener implements DialogInterface.OnDismissListener {
    final FileIndexListener parent;

    FileIndexDismissListener(FileIndexListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        parent.activity.localFileIndex = null;
    }
}
