package com.torbedor.iReader.online;

/** Backup or restore action */
enum BackupAction {
    /**
     * Direction of a sync: BACKUP or RESTORE.
     */
    BACKUP,
    RESTORE
}
