/*
 * When the delete confirmation dialog is cancelled, cancels the adapter's BookDeleter; if no task
 * has started, it does nothing.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.app.APP;

class DeleteCancelListener implements APP.CancelCallback {
    final AlreBexBaseAdapter owner;


    DeleteCancelListener(AlreBexBaseAdapter adapter) {
        super();
        owner = adapter;
    }

    public void onCancel(Object obj) {
        if (owner.deleteTask != null)
            owner.deleteTask.cancel();
    }
}
