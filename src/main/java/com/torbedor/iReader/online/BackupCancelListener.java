/*
 * Backup dialog cancel callback: it only clears the manager's progressShowing, so the result
 * listener won't hide the dialog again.
 */
package com.torbedor.iReader.online;

import com.torbedor.iReader.app.APP;

class BackupCancelListener implements APP.CancelCallback {
    final BackupManager manager;

    BackupCancelListener(BackupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel(Object extra) {
        manager.progressShowing = false;
    }
}
