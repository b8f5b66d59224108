/*
 * Posted by MessageCenterActivity.onEmpty. Unless the activity is finishing, it hides the progress
 * dialog and shows the delete-failure toast.
 */
package com.torbedor.iReader.messageCenter;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class DeleteFailedRunnable implements Runnable {
    final MessageCenterActivity activity;

    DeleteFailedRunnable(MessageCenterActivity messageCenterActivity) {
        this.activity = messageCenterActivity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            APP.hideProgressDialog();
            APP.showToast(R.string.message_center_delete_failure);
        }
    }
}
