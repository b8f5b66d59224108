/*
 * Keeps the TXT reader's status line clock and battery level current and records reading time.
 * Each time tick updates the shown time and adds a read record for the open book; battery
 * broadcasts update the power level. Values go to the layout core when one exists and the book is
 * absent or opened, and otherwise to the static core setters.
 */
package com.torbedor.iReader.read.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.task.TaskMgr;

/** TXT 阅读器时间/电池电量监听 */
class TimeBatteryReceiver extends BroadcastReceiver
{
    /** 视图层 */
    final Activity_BookBrowser_TXT activity;

    TimeBatteryReceiver(Activity_BookBrowser_TXT activity) {this.activity = activity;}

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();

        if(Intent.ACTION_TIME_TICK.equals(action))
        {
            activity.lastTime.setToNow();

            if(activity.layoutCore != null && (activity.book == null || activity.book.isBookOpened()))
            {
                // Example: at 9:05 the pattern gives 09:05.
                activity.layoutCore.setInformationTimeParam(activity.lastTime.format("%H:%M"));
            }
            else
            {
                core.setInformationTimeStatic(activity.lastTime.format("%H:%M"));
            }

            if(activity.book != null)
            {
                BookItem bookItem = activity.book.getBookItem();

                if(bookItem != null)
                {
                    // Adds one read record with count 1 per tick, so reading time builds up in
                    // minute steps while this receiver is registered.
                    TaskMgr.getInstance().addReadRecord(bookItem.mName, bookItem.mFile, bookItem.mBookID, 1);
                }
            }
        }
        else if(Intent.ACTION_BATTERY_CHANGED.equals(action))
        {
            // Missing extras default to level 0 and scale 100. Example: level 45 with scale 100
            // gives 0.45; the float cast keeps integer division from producing 0.
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 100);

            if(activity.layoutCore != null && (activity.book == null || activity.book.isBookOpened()))
            {
                activity.layoutCore.setInformationPowerParam(level / (float) scale);
            }
            else
            {
                core.setInformationPowerStatic(level / (float) scale);
            }
        }
    }
}
