/*
 * Starts one cloud backup or one restore at a time and holds the shared state that the result
 * handler and the cancel listeners read. A backup exports the config to localPath and hands it to
 * a BackupTask; a restore downloads into the same localPath. Each start sets its running flag,
 * attaches the BackupResultHandler, shows a cancellable progress dialog and then starts the task.
 * The handler clears the running flag and deletes localPath when the task reports back.
 */
package cloudbackup;

import android.content.res.Resources;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

public class BackupManager {
    private static BackupManager instance;
    private BackupCallback callback;
    private BackupTask backupTask;
    private RestoreTask restoreTask;
    /**
     * The config file path, used as the export file for a backup and as the download target for a
     * restore.
     */
    String localPath;
    boolean backupRunning;
    boolean restoreRunning;
    /**
     * Cleared by the cancel listeners; while it is false the result handler leaves the dialog
     * alone.
     */
    boolean progressShowing;

    private BackupManager() {
        initCallback();
        localPath = PATH.getConfFileName();
    }

    private void initCallback() {
        callback = new BackupResultHandler(this);
    }

    public static BackupManager getInstance() {
        if (instance == null) {
            instance = new BackupManager();
        }
        return instance;
    }

    public void startBackup(String tag) {
        // A running backup only triggers a toast, and no new task is started.
        if (backupRunning) {
            Resources r = APP.getResources();
            APP.showToast(r.getString(R.string.waiting_backup));
            return;
        }
        // When the export finds nothing to save, a toast explains it and no task or dialog is
        // created.
        boolean hasData = ConfigMgr.getInstance().exportConfig(localPath);
        if (!hasData) {
            Resources r = APP.getResources();
            APP.showToast(r.getString(R.string.backup_data));
            return;
        }
        backupRunning = true;
        backupTask = new BackupTask();
        backupTask.start(localPath, tag, "localSet", true);
        // The listener created by start reads the callback field each time a status arrives, not
        // when the listener is built.
        backupTask.setCallback(callback);
        Resources r = APP.getResources();
        APP.showCallbackDialog(r.getString(R.string.online_back_up), new BackupCancelListener(this), backupTask.toString());
        progressShowing = true;
        backupTask.onStart();
    }

    public void startRestore(String ids) {
        // A running restore only triggers a toast, and no new task is started.
        if (restoreRunning) {
            Resources r = APP.getResources();
            APP.showToast(r.getString(R.string.waiting_restore));
            return;
        }
        restoreRunning = true;
        restoreTask = new RestoreTask();
        // ids is passed as the url; RestoreTask adds user parameters to it and downloads to
        // localPath.
        restoreTask.start(ids, localPath, 0, true);
        restoreTask.setCallback(callback);
        Resources r = APP.getResources();
        APP.showCallbackDialog(r.getString(R.string.online_back_restore), new RestoreCancelListener(this), restoreTask.toString());
        progressShowing = true;
        restoreTask.run();
    }

}
