/*
 * Lists the two operations, backup and restore, reported to callbacks.
 */
package app.sync;

public enum BackupAction {
    BACKUP,
    RESTORE,
}
