/*
 * Runs at most one backup and one restore at a time for the app's settings and turns their
 * outcomes into toasts. startBackup writes the settings to backupPath and starts a BackupTask;
 * startRestore downloads into the same backupPath with a RestoreTask. Both tasks share one
 * SyncCallback. It clears the matching in-progress flag, shows a result toast and deletes the file
 * at backupPath. It hides the progress dialog only while busy is still set, because cancelling the
 * dialog clears busy.
 */
package app.sync;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;


public class SyncManager
{
    /**
     * Created once in the constructor and passed to every task.
     */
    public SyncCallback callback;
    public BackupTask backupTask;
    public RestoreTask restoreTask;
    public static SyncManager instance;

    /**
     * True while a progress dialog is shown; the dialog's cancel clears it, so later callbacks
     * skip hiding the dialog.
     */
    public boolean busy;
    public boolean backingUp;
    public boolean restoring;
    public String backupPath;

    public static SyncManager getInstance()
    {
        if (SyncManager.instance == null)
        {
            SyncManager.instance = new SyncManager();
        }

        return SyncManager.instance;
    }

    public SyncManager()
    {
        initCallback();
        // 备份文件的保存路径
        backupPath = PATH.getBackupDir() + PATH.getConfFileName();
    }

    private void initCallback()
    {
        callback = new SyncCallback()
        {
            @Override
            public void onError(BackupAction op)
            {
                switch (op)
                {
                    case BACKUP:
                        backingUp = false;
                        APP.showToast(APP.getString(R.string.backup_error));
                        // The temporary settings file is deleted whether the operation worked or
                        // not.
                        FILE.delete(backupPath);
                        break;
                    case RESTORE:
                        restoring = false;
                        APP.showToast(APP.getString(R.string.restore_error));
                        FILE.delete(backupPath);
                        break;
                }
                if(SyncManager.this.busy)
                    APP.hideProgressDialog();
            }

            @Override
            public void onSuccess(BackupAction op)
            {
                switch (op)
                {
                    case BACKUP:
                        backingUp = false;
                        APP.showToast(APP.getString(R.string.backup_success));
                        FILE.delete(backupPath);
                        break;
                    case RESTORE:
                        restoring = false;
                        APP.showToast(APP.getString(R.string.restore_success));
                        FILE.delete(backupPath);
                        break;
                }
                if(SyncManager.this.busy)
                    APP.hideProgressDialog();
            }
        };
    }


    public void startBackup(String bookPath)
    {
        // An ongoing backup only triggers a toast. Execution stops there and no other task starts.
        if (backingUp)
        {
            APP.showToast(APP.getString(R.string.waiting_backup));
            return;
        }

        // If the settings cannot be written, backingUp stays false and no task starts.
        boolean saveConfig = ConfigMgr.getInstance().backupSettings(backupPath);
        if (!saveConfig)
        {
            APP.showToast(APP.getString(R.string.backup_data));
            return;
        }
        // Set only after the settings are written, and cleared only by the callback.
        backingUp = true;

        backupTask = new BackupTask();
        backupTask.init(backupPath,bookPath,"localSet", true);

        backupTask.setCallback(callback);
        APP.showCallbackDialog(APP.getString(R.string.online_back_up),
                new APP.CancelCallback()
                {
                    @Override
                    public void onCancel(Object msg)
                    {
                        busy = false;
                    }
                }, backupTask.toString());
        // Set before execute, so a result that arrives at once still hides the dialog.
        busy = true;
        backupTask.execute();
    }

    public void startRestore(String bookPath)
    {
        // As with backup, a restore already in flight only triggers a toast, and no new task is
        // started.
        if (restoring)
        {
            APP.showToast(APP.getString(R.string.waiting_restore));
            return;
        }
        // Unlike a backup, nothing is checked before restoring becomes true.
        restoring = true;

        restoreTask = new RestoreTask();
        // The bookPath argument serves as the URL key, and backupPath is where the download is
        // saved.
        restoreTask.initTask(bookPath,backupPath,0,true);

        restoreTask.setCallback(callback);
        APP.showCallbackDialog(APP.getString(R.string.online_back_restore),
                new APP.CancelCallback()
                {
                    @Override
                    public void onCancel(Object msg)
                    {
                        busy = false;
                    }
                }, restoreTask.toString());
        busy = true;
        restoreTask.start();
    }
}
