/*
 * When the restore dialog is cancelled, clears the manager's progressShowing flag, so
 * BackupResultHandler no longer hides it.
 */
package cloudbackup;

import com.torbedor.iReader.app.APP;

class RestoreCancelListener implements APP.AppCancelCallback {
    final BackupManager manager;

    RestoreCancelListener(BackupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel(Object args) {
        manager.progressShowing = false;
    }
}
