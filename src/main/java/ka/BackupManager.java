/*
 * Runs at most one backup and one restore at a time, each through a task whose results go to one
 * shared BackupListener. backup and restore set their own in-progress flag, hand the listener to a
 * new task, open a progress dialog, set busy and start the task. The listener later clears the
 * flag, shows a toast, deletes the file at backupPath and hides the dialog while busy is still
 * true. The two flags are independent, but busy is shared by both operations.
 */
package ka;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;
import callback.DialogCallback;

public class BackupManager {
    /**
     * Created lazily by getInstance; the constructor is also public, so other instances can still
     * be made.
     */
    public static BackupManager instance;

    public RestoreTask restoreTask;
    public BackupOperation backupTask;
    public boolean busy;
    public boolean backingUp;
    public boolean restoring;
    public BackupListener listener;
    /**
     * The file passed to both tasks, and deleted by the listener once either operation ends.
     */
    public String backupPath;

    public BackupManager() {
        initListener();
        backupPath = PATH.getBaiduConfigBakPath();
    }

    public static BackupManager getInstance() {
        if (instance == null) {
            instance = new BackupManager();
        }
        return instance;
    }

    private void initListener() {
        listener = new BackupListener() {
            @Override
            public void onSuccess(BackupAction action) {
                switch (action) {
                    case BACKUP:
                        backingUp = false;
                        APP.showToast(APP.getResources().getString(R.string.backup_success));// 成功
                        // Deleting backupPath on both outcomes leaves no local file after an
                        // operation ends; after a successful restore, RestoreTask has already
                        // deleted it.
                        FILE.delete(backupPath);
                        break;
                    case RESTORE:
                        restoring = false;
                        APP.showToast(APP.getResources().getString(R.string.restore_success));// 成功
                        FILE.delete(backupPath);
                        break;
                }
                // The dialog's callback sets busy to false, so the dialog is hidden here only
                // while it is still marked open.
                if (busy) {
                    APP.hideProgressDialog();
                }
            }

            @Override
            public void onError(BackupAction action) {
                switch (action) {
                    case BACKUP:
                        backingUp = false;
                        APP.showToast(APP.getResources().getString(R.string.backup_error));// 失败
                        FILE.delete(backupPath);
                        break;
                    case RESTORE:
                        restoring = false;
                        APP.showToast(APP.getResources().getString(R.string.restore_error));// 失败
                        FILE.delete(backupPath);
                        break;
                }
                if (busy) {
                    APP.hideProgressDialog();
                }
            }
        };
    }

    public void restore(String url) {
        // An operation already running only triggers a toast, and no new task is started.
        if (restoring) {
            APP.showToast(APP.getResources().getString(R.string.waiting_restore));// 正在
            return;
        }
        // Set before the task starts and cleared only by the listener, so if a restore never
        // reports back, every later restore call is rejected.
        restoring = true;
        restoreTask = new RestoreTask();
        // Passes retry count 0 and true to DownloadTask.init; RestoreTask formats the url and
        // keeps backupPath as the zip it unpacks when the download finishes.
        restoreTask.init(url, backupPath, 0, true);
        restoreTask.setListener(listener);
        APP.showDialog(APP.getResources().getString(R.string.online_back_restore), new DialogCallback() {
                    @Override
                    public void onComplete(final Object msg) {
                        BackupManager.this.busy = false;
                    }
                }
                , restoreTask.toString());

        // Set after the dialog is shown and before start, so a result coming back from the task
        // finds busy true and hides the dialog.
        busy = true;
        restoreTask.start();
    }

    public void backup(String url) {
        if (backingUp) {
            APP.showToast(APP.getResources().getString(R.string.waiting_backup));// 正在
            return;
        }

        // When ConfigMgr reports backupPath as not configured, nothing starts and backingUp stays
        // false.
        if (!ConfigMgr.getInstance().isConfigured(backupPath)) {
            APP.showToast(APP.getResources().getString(R.string.backup_data)); //没有数据可备份
            return;
        }
        backingUp = true;

        backupTask = new BackupOperation();
        // The arguments go to BaseOperation.init as path, order, is and isZip; BackupOperation
        // then installs the callback that turns result codes into listener calls.
        backupTask.init(backupPath, url, "localSet", true);
        backupTask.setListener(listener);
        APP.showDialog(APP.getResources().getString(R.string.online_back_up), new DialogCallback() {
                    @Override
                    public void onComplete(final Object msg) {
                        BackupManager.this.busy = false;
                    }
                }
                , backupTask.toString());
        busy = true;
        backupTask.start();
    }
}
