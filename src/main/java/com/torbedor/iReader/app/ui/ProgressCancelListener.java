/*
 * Result callback for the progress dialog that runs the manager's cancel callback with its
 * argument under the manager's lock, so dismiss cannot clear them partway.
 */
package com.torbedor.iReader.app.ui;

import com.torbedor.iReader.ui.extension.dialog.ResultCallback;

class ProgressCancelListener implements ResultCallback {

    final ProgressDialogManager owner;

    ProgressCancelListener(ProgressDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object ret) {
        try {
            owner.lock.lock();
            if (owner.cancelCallback != null)
                owner.cancelCallback.onCancel(owner.cancelArg);
            owner.lock.unlock();
        } catch (Exception e) {
        }
    }
}
