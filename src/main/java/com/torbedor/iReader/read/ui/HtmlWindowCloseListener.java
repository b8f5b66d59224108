/*
 * When the listened window closes, it clears the marked flag on every chapter the book loads and
 * drops the browser's chapterMenu reference. A null chapter list counts as zero chapters.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;

import java.util.ArrayList;

class HtmlWindowCloseListener
implements ListenerWindowStatus
{
    final Activity_BookBrowser_HTML browser;

    HtmlWindowCloseListener(Activity_BookBrowser_HTML h)
    {
        browser = h;
    }

    @Override
    public void onClosed(int i)
    {
        ArrayList<ChapterItem> chapters = browser.book.loadChapters(true);
        int count = 0;
        if (chapters != null)
            count = chapters.size();
        int index = 0;
        while (index < count)
        {
            // Each element is cast to ChapterCatalog.ChapterEntry, so an element of another type
            // throws ClassCastException.
            ChapterCatalog.ChapterEntry chapterentry = (ChapterCatalog.ChapterEntry)chapters.get(index);
            if (chapterentry.isMarked())
                chapterentry.setMarked(false);
            index++;
        }
        browser.chapterMenu = null;
    }

    @Override
    public void onOpened(int i)
    {
    }
}
