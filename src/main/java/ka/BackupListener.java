/*
 * Reports whether a backup or restore, named by BackupAction, succeeded or failed.
 */
package ka;

public interface BackupListener {
    void onSuccess(BackupAction action);
    void onError(BackupAction action);
}
