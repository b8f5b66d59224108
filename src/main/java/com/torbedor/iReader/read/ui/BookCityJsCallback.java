/*
 * Passes messages from the book-city window's JavaScript to a JsCallbackTask on the UI thread of
 * the current activity.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookCityWindow.BookCityJsListener;

/** TXT 阅读器JS 事件监听 */
class BookCityJsCallback implements BookCityJsListener
{
    final Activity_BookBrowser_TXT activity;

    BookCityJsCallback(Activity_BookBrowser_TXT activity)
    { this.activity = activity; }

    @Override
    public void onClickUrl(String msg)
    {
        // With no current activity the message is dropped.
        if(APP.getCurrActivity() == null)
        {
            return;
        }

        APP.getCurrActivity().runOnUiThread(new JsCallbackTask(this, msg));
    }
}
