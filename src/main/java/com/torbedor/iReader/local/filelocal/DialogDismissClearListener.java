/*
 * Sets the activity's searchDialog field to null when the dialog is dismissed, so later code sees
 * no dialog and the activity stops holding the dismissed one.
 */
package com.torbedor.iReader.local.filelocal;

import android.content.DialogInterface;

class DialogDismissClearListener implements DialogInterface.OnDismissListener {
    final ActivityLocalBook activity;

    DialogDismissClearListener(ActivityLocalBook activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        this.activity.searchDialog = null;
    }
}
