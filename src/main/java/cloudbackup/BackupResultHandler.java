/*
 * Finishes a backup or restore for BackupManager. On success or on error it clears the matching
 * running flag, shows the matching toast and deletes the local config file, then hides the
 * progress dialog unless the user already cancelled it. Clearing the flag is what lets startBackup
 * or startRestore run again.
 */
package cloudbackup;

import android.content.res.Resources;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

class BackupResultHandler implements BackupCallback {
    final BackupManager manager;

    BackupResultHandler(BackupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(DownloadInfo type) {
        switch (type) {
            case BACKUP:
                manager.backupRunning = false;
                Resources r = APP.getResources();
                APP.showToast(r.getString(R.string.backup_success));
                FILE.delete(manager.localPath);
                break;
            case RESTORE:
                manager.restoreRunning = false;
                r = APP.getResources();
                APP.showToast(r.getString(R.string.restore_success));
                FILE.delete(manager.localPath);
                break;
        }
        // progressShowing is false once a cancel listener has run, and then no hide is sent.
        if (manager.progressShowing) APP.hideProgressDialog();
    }

    @Override
    public void onError(DownloadInfo type) {
        switch (type) {
            case BACKUP:
                manager.backupRunning = false;
                Resources r = APP.getResources();
                APP.showToast(r.getString(R.string.backup_error));
                FILE.delete(manager.localPath);
                break;
            case RESTORE:
                manager.restoreRunning = false;
                r = APP.getResources();
                APP.showToast(r.getString(R.string.restore_error));
                FILE.delete(manager.localPath);
                break;

        }
        if (manager.progressShowing) APP.hideProgressDialog();
    }
}
