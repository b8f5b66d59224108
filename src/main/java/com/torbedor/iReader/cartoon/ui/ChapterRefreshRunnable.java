/*
 * Marks the chapter download guide as shown when run.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.cartoon.CartoonHelper;

class ChapterRefreshRunnable implements Runnable
{
    private final CartoonWindowChapList chapterList;

    ChapterRefreshRunnable(CartoonWindowChapList window)
    {
        this.chapterList = window;
    }

    @Override
    public void run()
    {
        // Any exception is printed and swallowed, so run never throws.
        try
        {
            CartoonHelper.setChapterDownloadGuideShown(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
