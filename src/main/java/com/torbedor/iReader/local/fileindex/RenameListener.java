/*
 * Bridges the rename dialog's callback to RenameCallback, passing along the item captured at
 * construction with the new path. It does not change the item itself.
 */
package com.torbedor.iReader.local.fileindex;

class RenameListener implements RenameDialog.OnRenameListener {
    final FileIndexManager manager;
    final FileIndexManager.RenameCallback callback;
    final FileIndexItem item;

    RenameListener(FileIndexManager manager, FileIndexManager.RenameCallback callback, FileIndexItem item) {
        super();
        this.manager = manager;
        this.callback = callback;
        this.item = item;
    }

    public void onRenamed(String newPath) {
        if(this.callback != null) {
            this.callback.onRenamed(this.item, newPath);
        }
    }
}
