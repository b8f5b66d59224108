/*
 * When the sort dialog is dismissed, the tab currently selected is refreshed and the activity's
 * sortDialog field is set back to null.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.DialogInterface;

class CloudDialogDismissListener implements DialogInterface.OnDismissListener {
    final ActivityCloud cloud;

    CloudDialogDismissListener(ActivityCloud activityCloud) {
        this.cloud = activityCloud;
    }


    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        cloud.refreshTabByIndex(cloud.currentTabIndex());
        cloud.sortDialog = null;
    }
}
