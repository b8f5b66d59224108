/*
 * Shows the primary progress dialog with the add-book tip when an import starts; ScanDoneRunnable
 * later dismisses it.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 添加提示。
 *
 * @see ScanResultCallback
 */
class ScanAddTipRunnable implements Runnable {

    final ScanResultCallback parent;

    ScanAddTipRunnable(ScanResultCallback owner) {
        this.parent = owner;
    }

    @Override
    public void run() {
        // 显示添加提示。
        this.parent.activity.showProgressDialog(APP.getString(R.string.tip_add_book));
    }
}
