/*
 * Sets both mRemoving and mDeleting on the shared LocalFileManager instance back to false whenever
 * the dialog it is attached to is dismissed.
 */
package com.torbedor.iReader.local.filelocal;

import android.content.DialogInterface;

class LocalDialogDismissListener implements DialogInterface.OnDismissListener {
    final ActivityLocalBook activity;

    LocalDialogDismissListener(ActivityLocalBook activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        LocalFileManager.getInstance().mRemoving = false;
        LocalFileManager.getInstance().mDeleting = false;
    }
}
