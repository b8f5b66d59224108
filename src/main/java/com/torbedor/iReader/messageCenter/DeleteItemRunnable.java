/*
 * Posted by MessageCenterActivity.onSingleEmpty to apply a single-message deletion on the
 * handler's thread: it hides the progress dialog, removes the message from one tab's adapter and
 * shows the success toast.
 */
package com.torbedor.iReader.messageCenter;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class DeleteItemRunnable implements Runnable {
    final MessageCenterActivity activity;
    final String type;
    final int position;

    DeleteItemRunnable(MessageCenterActivity messageCenterActivity, String type, int position) {
        this.activity = messageCenterActivity;
        this.type = type;
        this.position = position;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            APP.hideProgressDialog();
            // Type "1" selects the user tab; any other value, null included, selects the system
            // tab. position is matched against noticeId, and refreshEmptyState shows the empty
            // view if the list is left empty.
            if ("1".equals(type)) {
                activity.userAdapter.removeMessageById(position);
                activity.refreshEmptyState(activity.userAdapter);
            } else {
                activity.systemAdapter.removeMessageById(position);
                activity.refreshEmptyState(activity.systemAdapter);
            }
            APP.showToast(R.string.message_center_delete_success);
        }
    }
}
