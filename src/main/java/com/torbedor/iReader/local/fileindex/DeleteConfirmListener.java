/*
 * Receives the answer from the delete confirmation dialog that FileIndexManager.confirmDelete
 * registers. On a true answer, it hands the captured items, callback and disk flag to deleteItems,
 * which starts a DeleteTask thread.
 */
package com.torbedor.iReader.local.fileindex;

import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

import java.util.ArrayList;

class DeleteConfirmListener implements ListenerDialogEvent {
    final FileIndexManager manager;
    final ArrayList items;
    final FileIndexManager.DeleteCallback listener;
    final boolean deleteFromDisk;

    DeleteConfirmListener(FileIndexManager manager, ArrayList items, FileIndexManager.DeleteCallback listener,
                          boolean deleteFromDisk) {
        super();
        this.manager = manager;
        this.items = items;
        this.listener = listener;
        this.deleteFromDisk = deleteFromDisk;
    }

    public void onEvent(int eventType, Object data, Object extra, int flag) {
        // Event type 2 only clears the manager's isDeleting flag and deletes nothing.
        if(eventType == 2) {
            this.manager.isDeleting = false;
            return;
        }

        // Every other event type expects data to be a Boolean; a null here throws. False does
        // nothing.
        boolean isDelete = ((Boolean)data).booleanValue();
        if(isDelete) {
            this.manager.deleteItems(this.items, this.listener, this.deleteFromDisk);
        }
    }
}
