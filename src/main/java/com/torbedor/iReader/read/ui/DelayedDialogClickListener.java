/*
 * Closes window 900000004 on click, then posts DelayedDismissRunnable on the activity handler to
 * run 300 ms later and open the font screen.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

class DelayedDialogClickListener implements View.OnClickListener {
    final Activity_BookBrowser_TXT activity;

    DelayedDialogClickListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.mControl.dissmiss(900000004);
        this.activity.mHandler.postDelayed(new DelayedDismissRunnable(this), 300L);
    }
}
