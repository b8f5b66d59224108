/*
 * Debounces clicks: each click cancels any pending run of the activity's pendingRunnable and
 * schedules it again 200 ms later, so a burst of clicks runs it once, 200 ms after the last click.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

class DelayedClickListener implements android.view.View.OnClickListener {
    final Activity_BookBrowser_TXT activity;

    DelayedClickListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.mHandler.removeCallbacks(this.activity.pendingRunnable);
        this.activity.mHandler.postDelayed(this.activity.pendingRunnable, 200L);
    }
}
