package ka;

/**
 * Tells a BackupListener which operation its result belongs to.
 */
public enum BackupAction {
    // 备份
    BACKUP,
    //恢复
    RESTORE
}
