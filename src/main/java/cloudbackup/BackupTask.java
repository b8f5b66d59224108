/*
 * Backup task that attaches a BackupListener after the base start, so status codes reach whatever
 * callback setCallback stored by the time each status arrives.
 */
package cloudbackup;

public class BackupTask extends BaseBackupTask {
    BackupCallback callback;

    @Override
    public void start(String id, String filePath, String type, boolean needSign) {
        super.start(id, filePath, type, needSign);
        start(new BackupListener(this));
    }

    public void setCallback(BackupCallback callback) {
        this.callback = callback;
    }

}
