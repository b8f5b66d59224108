/*
 * Shows the secondary progress dialog with the add-book tip when an add-to-shelf run starts;
 * ShelfAddDoneRunnable dismisses it.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 添加到书架提示。
 *
 * @see ShelfAddCallback
 */
class ShelfAddTipRunnable implements Runnable {
    final ShelfAddCallback parent;

    ShelfAddTipRunnable(ShelfAddCallback owner) {
        parent = owner;
    }

    @Override
    public void run() {
        // 显示添加书架提示
        parent.activity.showSecondaryProgressDialog(APP.getString(R.string.tip_add_book));
    }

}
