/*
 * Receives the outcome of a backup or restore, with the DownloadInfo value telling which kind
 * finished.
 */
package cloudbackup;

public interface BackupCallback {
    /**
     * 任务成功
     */
    void onSuccess(DownloadInfo type);

    /**
     * 任务失败
     */
    void onError(DownloadInfo type);
}
