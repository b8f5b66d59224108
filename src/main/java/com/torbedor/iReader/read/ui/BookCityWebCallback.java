/*
 * Forwards title updates from the book-city web view to the UI thread.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.bookCityWindow.BookCityWebListener;
import com.torbedor.iReader.bookCityWindow.WindowWebView;

class BookCityWebCallback implements BookCityWebListener
{
    final Activity_BookBrowser_TXT activity;
    BookCityWebCallback(Activity_BookBrowser_TXT activity) { this.activity = activity; }

    @Override
    public void onStateChanged(WindowWebView view, int eventId, Object param)
    {
        // Only event id 2 is handled; its param goes to WebMessageTask, which uses it as the
        // window title, and all other events are ignored.
        if(eventId == 2)
        {
            activity.runOnUiThread(new WebMessageTask(this, param));
        }
    }
}
