/*
 * Hides the TXT reader's book-city web window when its close icon is clicked, passing the fixed
 * value 4 to the window manager.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.bookCityWindow.BookCityCloseListener;
import com.torbedor.iReader.bookCityWindow.BookCityWindowManager;

/** TXT 阅读器书城窗口关闭回调 */
class BookCityCloseCallback implements BookCityCloseListener
{
    final Activity_BookBrowser_TXT activity;
    BookCityCloseCallback(Activity_BookBrowser_TXT activity)
    { this.activity = activity; }

    @Override
    public void onCloseIconClick()
    {
        BookCityWindowManager.getInstance().hideWindow(4, activity.webWindow);
    }
}
