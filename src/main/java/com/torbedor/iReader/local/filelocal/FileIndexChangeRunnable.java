/*
 * Invalidates the index adapter's data when an index item changes, and skips the call while the
 * adapter has not been created.
 */
package com.torbedor.iReader.local.filelocal;

class FileIndexChangeRunnable implements Runnable {
    final FileIndexChangeCallback parent;

    FileIndexChangeRunnable(FileIndexChangeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (this.parent.activity.indexBookAdapter != null) {
            this.parent.activity.indexBookAdapter.notifyDataSetInvalidated();
        }
    }
}
