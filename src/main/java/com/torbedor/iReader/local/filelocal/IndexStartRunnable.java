/*
 * Shows the secondary progress dialog with the add-book tip when an index add starts.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class IndexStartRunnable implements Runnable {
    final IndexResultListener listener;

    IndexStartRunnable(IndexResultListener l) {
        this.listener = l;
    }

    @Override
    public void run() {
        this.listener.activity.showSecondaryProgressDialog(APP.getString(R.string.tip_add_book));
    }
}
