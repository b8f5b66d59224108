/*
 * Shows the primary progress dialog with the add-book tip when a scan add starts.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class ScanStartRunnable implements Runnable {
    final ScanResultListener listener;

    ScanStartRunnable(ScanResultListener l) {
        this.listener = l;
    }

    @Override
    public void run() {
        this.listener.activity.showProgressDialog(APP.getString(R.string.tip_add_book));
    }
}
