/*
 * Turns status codes from a backup task into callback calls: 0 reports an error and 5 a success,
 * both tagged BACKUP. Code 3 and any other code do nothing, and nothing is called while the task
 * has no callback.
 */
package cloudbackup;

class BackupListener implements StatusListener {
    final BackupTask task;

    BackupListener(BackupTask task) {
        this.task = task;
    }

    @Override
    public void onStatus(int status, Object obj) {
        switch (status) {
            case 0:
                if (task.callback != null) task.callback.onError(DownloadInfo.BACKUP);
                break;
            case 5:
                if (task.callback != null) task.callback.onSuccess(DownloadInfo.BACKUP);
                break;
            case 3:
                break;
        }
    }
}
