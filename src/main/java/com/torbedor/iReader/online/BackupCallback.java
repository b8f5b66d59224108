/*
 * Translates numeric status codes from the cloud backup task into calls on the owning BackupTask's
 * listener. Code 0 reports a backup error, code 5 reports a backup success, and every other code,
 * 3 included, is ignored.
 */
package com.torbedor.iReader.online;

import cloudbackup.StatusListener;

class BackupCallback implements StatusListener {
    final BackupTask owner;
    
    BackupCallback(final BackupTask owner) {
        this.owner = owner;
    }
    
    @Override
    public void onStatus(final int n, final Object o) {
        switch (n) {
            default: {
                break;
            }
            case 0: {
                // The listener is optional, so a report is skipped when setListener was never
                // called.
                if (this.owner.listener != null) {
                    this.owner.listener.onError(BackupAction.BACKUP);
                }
                break;
            }
            case 3: {
                break;
            }
            case 5: {
                if (this.owner.listener != null) {
                    this.owner.listener.onSuccess(BackupAction.BACKUP);
                }
                break;
            }
        }
    }
}
