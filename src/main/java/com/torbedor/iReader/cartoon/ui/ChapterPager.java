/*
 * Holds the download records of one album as a list with no repeated chapter id and splits it into
 * pages for display. The page size is the grid column count, read once at construction. addChapter
 * appends at the end, so callers use sortChapters to restore ascending chapter id order through
 * ChapterComparator.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonUtil;

import java.util.ArrayList;
import java.util.Collections;

class ChapterPager
{
    protected final int pageSize;
    protected ArrayList<DownloadModule.DownloadRecord> chapters;
    protected int albumId;

    ChapterPager(int albumId)
    {
        // Must be positive: getPageCount divides by it, and a zero would throw
        // ArithmeticException.
        this.pageSize = CartoonUtil.calcGridColumns(APP.getAppContext());
        this.albumId = albumId;
        this.chapters = new ArrayList<>();
    }

    protected int getPageCount()
    {
        int count = chapters.size();
        // Ceiling division: 10 records with pageSize 4 give 10 / 4 = 2, plus 1 for the remainder,
        // so 3 pages.
        int hasRemainder = count % pageSize != 0 ? 1 : 0;
        count /= pageSize;

        if(hasRemainder != 0)
        {
            count = count + 1;
        }

        return count;
    }

    protected int getChapterCount()
    {
        return this.chapters.size();
    }

    /**
     * Returns the chapter id of each record in list order.
     */
    protected ArrayList<Integer> getChapterIndexes()
    {
        ArrayList<Integer> indexes = new ArrayList<>();
        int count = this.getChapterCount();

        for(int index = 0; index < count; ++index)
        {
            DownloadModule.DownloadRecord record = this.chapters.get(index);
            indexes.add(Integer.valueOf(record.chapterId));
        }

        return indexes;
    }

    protected DownloadModule.DownloadRecord removeChapter(int chapterId)
    {
        int count = this.chapters.size();
        boolean found = false;
        int index = 0;

        while(index < count)
        {
            DownloadModule.DownloadRecord record = this.chapters.get(index);

            if(record.chapterId == chapterId)
            {
                found = true;
                break;
            }

            ++index;
        }

        // Returns the removed record, or null when no record has that chapter id.
        return found ? this.chapters.remove(index) : null;
    }

    protected void clear()
    {
        this.chapters.clear();
    }

    protected void addChapter(DownloadModule.DownloadRecord record)
    {
        int count = this.chapters.size();
        boolean found = false;
        int index = 0;

        while(index < count)
        {
            DownloadModule.DownloadRecord existing = this.chapters.get(index);

            if(existing.chapterId == record.chapterId)
            {
                found = true;
                break;
            }

            ++index;
        }

        // A record whose chapter id is already present is dropped, which keeps ids unique; new
        // records go to the end.
        if(!found)
        {
            this.chapters.add(record);
        }
    }

    protected ArrayList<DownloadModule.DownloadRecord> getChapters()
    {
        // Returns the list itself, so a caller's changes alter the pager.
        return this.chapters;
    }

    protected ArrayList<DownloadModule.DownloadRecord> getPageChapters(int page)
    {
        int count = this.chapters.size();
        // Example: page 2 with pageSize 4 and 10 records copies indices 8 and 9; a page past the
        // end yields an empty list.
        int index = page * this.pageSize;
        int end = index + this.pageSize;
        ArrayList<DownloadModule.DownloadRecord> pageChapters = new ArrayList<>();

        while(index < end && index < count)
        {
            DownloadModule.DownloadRecord record = this.chapters.get(index);
            pageChapters.add(record);
            ++index;
        }

        return pageChapters;
    }

    protected long getTotalSize()
    {
        int count;

        if(this.chapters == null)
        {
            count = 0;
        }
        else
        {
            count = this.chapters.size();
        }

        long total = 0L;
        int index = 0;

        // Sums size over all records; an empty pager gives 0.
        while(index < count)
        {
            total += this.chapters.get(index).size;
            ++index;
        }

        return total;
    }

    protected void sortChapters()
    {
        // Lists with zero or one record are already in order.
        if(this.chapters.size() > 1)
        {
            Collections.sort(this.chapters, new ChapterComparator(this));
        }
    }
}
