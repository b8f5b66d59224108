/*
 * Shows the scan progress dialog with the search tip when the scan start reports show as true; a
 * false value leaves any dialog as it is.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 显示搜索提示
 *
 * @see LocalBookScanCallback
 */
class ShowSearchTipRunnable implements Runnable {

    final LocalBookScanCallback parent;
    final boolean               show;

    ShowSearchTipRunnable(LocalBookScanCallback owner, boolean show) {
        this.parent = owner;
        this.show = show;
    }

    @Override
    public void run() {
        if (show) {
            String msg = APP.getString(R.string.tip_serch_book);
            this.parent.activity.showProgressDialog(msg);
        }
    }

}
