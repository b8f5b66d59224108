/*
 * Disables the adapter of ActivityDetailEdit by calling setAdapterEnabled(false) when run.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

class EditResetRunnable implements Runnable {
    final ActivityDetailEdit edit;

    EditResetRunnable(ActivityDetailEdit edit) {
        this.edit = edit;
    }

    @Override
    public void run() {
        edit.setAdapterEnabled(false);
    }
}
