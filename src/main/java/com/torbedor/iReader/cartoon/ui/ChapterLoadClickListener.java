/*
 * Starts a fresh background load of the chapter list for the window's book each time it is
 * clicked, showing the loading state first.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.cartoon.CartoonListThread;

class ChapterLoadClickListener implements View.OnClickListener
{
    private final CartoonWindowChapList chapterList;

    ChapterLoadClickListener(CartoonWindowChapList window)
    {
        this.chapterList = window;
    }

    @Override
    public void onClick(View v)
    {
        chapterList.showLoading();
        CartoonListThread thread = new CartoonListThread(new CartoonListThread.ListLoadOptions(true, false, chapterList.bookId));
        // The callback is set before start so that the window's listener receives the result.
        thread.setCallback(chapterList.chapterLoadListener);
        thread.start();
    }
}
