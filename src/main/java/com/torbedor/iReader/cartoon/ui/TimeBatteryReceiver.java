/*
 * Receives time-tick and battery broadcasts for the cartoon reader and updates the clock and
 * battery shown in its info view. Each minute tick also records one unit of reading for the
 * current book.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.task.TaskMgr;

class TimeBatteryReceiver extends BroadcastReceiver {
    final ActivityCartoon activity;

    TimeBatteryReceiver(ActivityCartoon activity_) {
        super();
        activity = activity_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing reader triggers a load attempt first. If there is still no reader after that,
        // the broadcast is dropped.
        if (activity.reader == null) {
            activity.loadBook();
        }
        if (activity.reader == null) { // 无阅读实例
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_TIME_TICK.equals(action)) {

            // 记录阅读统计
            BookItem book = activity.reader.getBookItem();
            if (book != null) {
                TaskMgr.getInstance().addReadTask(book.mName, book.mFile, book.mBookID, 1);
            }

            activity.infoView.updateTime();

        } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            int level = intent.getIntExtra("level", 0);
            // Defaults of 0 and 100 make a missing extra read as an empty battery on a 0 to 100
            // scale.
            int scale = intent.getIntExtra("scale", 100);
            activity.infoView.updateBattery(level, scale);
        }
    }

}
