/*
 * Posted by MessageCenterActivity.onEmptyAll to clear every message in one tab on the handler's
 * thread, then show the empty state and the success toast. Nothing happens once the activity is
 * finishing.
 */
package com.torbedor.iReader.messageCenter;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class DeleteSucceededRunnable implements Runnable {
    final MessageCenterActivity activity;
    final String type;

    DeleteSucceededRunnable(MessageCenterActivity activity, String data) {
        this.activity = activity;
        this.type = data;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            APP.hideProgressDialog();
            // Type "1" clears the user adapter; any other value, null included, clears the system
            // adapter.
            if ("1".equals(type)) {
                activity.userAdapter.clearItems();
                activity.refreshEmptyState(activity.userAdapter);
            } else {
                activity.systemAdapter.clearItems();
                activity.refreshEmptyState(activity.systemAdapter);
            }
            APP.showToast(R.string.message_center_delete_success);
        }
    }
}
