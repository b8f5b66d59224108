/*
 * Callback for the end of a backup or restore task, which the BackupAction argument names.
 */
package com.torbedor.iReader.online;

public interface BackupListener {
    void onSuccess(BackupAction action);
    void onError(BackupAction action);
}
