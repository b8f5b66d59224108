/*
 * Sets both isDeleting and isAdding on the shared FileIndexManager instance back to false whenever
 * the dialog it is attached to is dismissed, whatever caused the dismissal.
 */
package com.torbedor.iReader.local.filelocal;

import android.content.DialogInterface;

import com.torbedor.iReader.local.fileindex.FileIndexManager;

class FileIndexDialogDismissListener implements DialogInterface.OnDismissListener {
    final ActivityLocalBook activity;

    FileIndexDialogDismissListener(ActivityLocalBook activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        FileIndexManager.getInstance().isDeleting = false;
        FileIndexManager.getInstance().isAdding = false;
    }
}
