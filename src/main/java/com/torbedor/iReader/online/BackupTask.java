/*
 * Starts a cloud backup through the base task, then attaches a status callback that relays error
 * and success to the listener given through setListener.
 */
package com.torbedor.iReader.online;

import cloudbackup.BaseBackupTask;

public class BackupTask extends BaseBackupTask {
    BackupListener listener;
    
    @Override
    public void start(final String s, final String s2, final String s3, final boolean b) {
        super.start(s, s2, s3, b);
        this.setStatusListener(new BackupCallback(this));
    }
    
    public void setListener(final BackupListener listener) {
        this.listener = listener;
    }
}
