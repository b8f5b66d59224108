/*
 * Names the two directions of a cloud transfer, backing up and restoring.
 */
package cloudbackup;

enum BackupMode {
	BACKUP, RESTORE
}
