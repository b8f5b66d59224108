/*
 * Opens the download page for the window's book, passing an empty string and 0, and logs a
 * dwnMenu_click event.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cartoon.CartoonUtil;

class DownloadMenuClickListener implements View.OnClickListener
{
    private final CartoonWindowChapList chapterList;

    DownloadMenuClickListener(CartoonWindowChapList window)
    {
        this.chapterList = window;
    }

    @Override
    public void onClick(View v)
    {
        CartoonUtil.openDownloadPage(chapterList.bookId, "", 0);
        BEvent.event("dwnMenu_click");
    }
}
