/*
 * Runs settings backup and restore through one lazily created BackupManager, allowing one backup
 * and one restore at a time. backup writes the settings to backupPath and then starts a
 * BackupTask; restore starts a RestoreTask on the same path. Both set their busy flag and
 * progressShowing, open a cancellable progress dialog and execute the task. BackupResultListener
 * later clears the flag, deletes the file and hides the dialog unless onCancel has already cleared
 * progressShowing.
 */
package com.torbedor.iReader.online;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

public class BackupManager {
    private BackupListener listener;
    private RestoreTask restoreTask;
    private BackupTask backupTask;
    String backupPath;
    boolean backingUp;
    boolean restoring;
    boolean progressShowing;
    private static BackupManager instance;

    private BackupManager() {
        initListener();
        backupPath = PATH.getBaiduConfigPath();
    }

    private void initListener() {
        // One listener serves both tasks and tells them apart by BackupAction.
        listener = new BackupResultListener(this);
    }

    public static BackupManager getInstance() {
        if (instance == null) {
            instance = new BackupManager();
        }
        return instance;
    }

    public void backup(String account) {
        // Only warns and returns, so no second backup starts.
        if (backingUp) {
            APP.showToast(APP.getString(R.string.waiting_backup));
            return;
        }
        ConfigMgr config = ConfigMgr.getInstance();
        // Writes the current settings to backupPath; if that fails the method returns before
        // backingUp is set, so a later call can try again.
        boolean result = config.backupSettings(backupPath);
        if (!result) {
            APP.showToast(APP.getString(R.string.backup_data));
            return;
        }
        backingUp = true;
        backupTask = new BackupTask();
        backupTask.configure(backupPath, account, "localSet", true);
        backupTask.setListener(listener);
        APP.CancelCallback callback = new BackupCancelListener(this);
        APP.showCallbackDialog(APP.getString(R.string.online_back_up), callback, backupTask.toString());
        // Set after the dialog opens; the cancel listener turns it off so the result listener
        // leaves the dialog alone. onCancel touches only this flag, so backingUp stays set until
        // the result arrives.
        progressShowing = true;
        backupTask.execute();
    }

    public void restore(String account) {
        // As in backup, this only warns and returns.
        if (restoring) {
            APP.showToast(APP.getString(R.string.waiting_restore));
            return;
        }
        // backingUp and restoring are separate flags, so a running backup does not block a
        // restore.
        restoring = true;
        restoreTask = new RestoreTask();
        restoreTask.configure(account, backupPath, 0, true);
        restoreTask.setListener(listener);
        APP.CancelCallback callback = new RestoreCancelListener(this);
        APP.showCallbackDialog(APP.getString(R.string.online_back_restore), callback, restoreTask.toString());
        progressShowing = true;
        restoreTask.execute();
    }
}
