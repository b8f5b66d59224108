/*
 * Redraws the local book list with notifyDataSetChanged and does nothing while the local adapter
 * has not been created.
 */
package com.torbedor.iReader.local.filelocal;

class LocalChangeRunnable implements Runnable {
    final LocalChangeCallback parent;

    LocalChangeRunnable(LocalChangeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (this.parent.activity.localBookAdapter != null) {
            this.parent.activity.localBookAdapter.notifyDataSetChanged();
        }
    }
}
