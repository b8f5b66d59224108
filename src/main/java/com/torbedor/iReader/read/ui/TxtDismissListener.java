/*
 * After the attached dialog is dismissed, clears the highlight, refreshes the page and rechecks
 * whether the navigation bar should be visible.
 */
package com.torbedor.iReader.read.ui;

import android.content.DialogInterface;

class TxtDismissListener implements DialogInterface.OnDismissListener {
    final Activity_BookBrowser_TXT activity;

    TxtDismissListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.clearHighlightAndRefresh();
        this.activity.checkNavigateVisiable();
    }
}
