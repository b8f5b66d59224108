/*
 * Re-enables gestures on the edit screen's gesture layout, then dismisses the window that mControl
 * holds under id 900000010. That is the same id BookListUpdateListener uses to fetch
 * WindowBookListEdit.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

class GestureEnableRunnable implements Runnable {
    final ActivityDetailEdit edit;

    GestureEnableRunnable(ActivityDetailEdit edit) {
        this.edit = edit;
    }

    @Override
    public void run() {
        edit.getGuestureLayout().setEnableGesture(true);
        edit.mControl.dissmiss(900000010);
    }
}
