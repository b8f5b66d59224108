/*
 * Runs one countdown step posted by CountdownTimerTask: it writes the remaining seconds into the
 * forget-password text, then decrements the count.
 */
package com.torbedor.iReader.applock;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.read.R;

class CountdownTickTask implements Runnable {

    final CountdownTimerTask task;

    CountdownTickTask(CountdownTimerTask paramTimerTask) {
        this.task = paramTimerTask;
    }

    @Override
    public void run() {
        // At zero the forget-password layout is hidden, the timer stops and gestures are allowed
        // again. The text is still written afterwards, so starting from 3 it shows 3, 2, 1, 0 and
        // the count ends at -1.
        if (this.task.password.countdown == 0) {
            // 0秒     后完成
            this.task.password.forgetPasswordLayout.setVisibility(View.GONE);
            task.timer.cancel();
            this.task.password.setGuestureEnable(true);
        }
        this.task.password.forgetPasswordText.setText(IMenu.file2ShelfHTML
                (APP.getString(R.string.app_lock_choose_books_error_remind2), this.task.password.countdown));
        this.task.password.countdown--;
    }
}
