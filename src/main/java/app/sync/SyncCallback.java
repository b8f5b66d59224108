package app.sync;

/**
 * Told how a backup or restore upload/download ended; the action says which of the two it was.
 */
public interface SyncCallback
{
    public void onError(BackupAction op);

    public void onSuccess(BackupAction op);
}
