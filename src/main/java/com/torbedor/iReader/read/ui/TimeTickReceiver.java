/*
 * On each TIME_TICK broadcast, which the system sends once a minute, queues a read task for the
 * HTML browser's current book with its name, file, id and 1. Other actions, a null book or a null
 * book item are ignored.
 */
package com.torbedor.iReader.read.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.task.TaskMgr;

class TimeTickReceiver extends BroadcastReceiver
{
    final Activity_BookBrowser_HTML browser;

    TimeTickReceiver(Activity_BookBrowser_HTML h)
    {
        browser = h;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if (!"android.intent.action.TIME_TICK".equals(action) || browser.book == null)
            return;
        BookItem bookitem = browser.book.getBookItem();
        if (bookitem == null)
            return;
        TaskMgr.getInstance().addReadTask(bookitem.mName, bookitem.mFile, bookitem.mBookID, 1);
    }
}
