/*
 * Notifies the start and finish of a backup or restore.
 */
package app.sync;

/**
 * 备份\恢复的回调接口
 */
public interface BackupCallback {
    void onStart(BackupAction action);

    void onFinish(BackupAction action);
}
