/*
 * Ends a backup or restore. For either outcome it clears the matching busy flag on the manager,
 * shows a success or error toast, and deletes the file at backupPath. It hides the progress dialog
 * only while progressShowing is still true, that is, when the dialog was not cancelled.
 */
package com.torbedor.iReader.online;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

class BackupResultListener implements BackupListener {
    final BackupManager manager;

    BackupResultListener(BackupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(BackupAction action) {
        switch (action) {
            case BACKUP:
                manager.backingUp = false;
                APP.showToast(APP.getString(R.string.backup_success));
                FILE.delete(manager.backupPath);
                break;
            case RESTORE:
                manager.restoring = false;
                APP.showToast(APP.getString(R.string.restore_success));
                FILE.delete(manager.backupPath);
                break;
        }
        // progressShowing is not reset here; the next backup or restore sets it to true again
        // before its task runs.
        if (manager.progressShowing) {
            APP.hideProgressDialog();
        }
    }

    @Override
    public void onError(BackupAction action) {
        switch (action) {
            case BACKUP:
                manager.backingUp = false;
                APP.showToast(APP.getString(R.string.backup_error));
                FILE.delete(manager.backupPath);
                break;
            case RESTORE:
                manager.restoring = false;
                APP.showToast(APP.getString(R.string.restore_error));
                FILE.delete(manager.backupPath);
                break;
        }
        if (manager.progressShowing) {
            APP.hideProgressDialog();
        }
    }
}
