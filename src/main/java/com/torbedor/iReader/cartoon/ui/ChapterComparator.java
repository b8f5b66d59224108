/*
 * Orders download records by ascending chapter id, for ChapterPager.sortChapters; the comparison
 * never reads the pager reference it holds.
 */
package com.torbedor.iReader.cartoon.ui;

import java.util.Comparator;

class ChapterComparator implements Comparator
{
    final ChapterPager pager;

    ChapterComparator(ChapterPager cp)
    {
        this.pager = cp;
    }

    @Override
    public int compare(Object first, Object second)
    {
        return compareChapters((DownloadModule.DownloadRecord)first, (DownloadModule.DownloadRecord)second);
    }

    public int compareChapters(DownloadModule.DownloadRecord first, DownloadModule.DownloadRecord second)
    {
        byte result;

        // Example: ids 7 and 3 give 1, while ids 3 and 7 give -1.
        if(first.chapterId > second.chapterId)
        {
            result = 1;
        }
        else
        {
            result = -1;
        }

        return result;
    }
}
