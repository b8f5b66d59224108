/*
 * Orders download records by ascending chapter index. The raw Comparator casts both arguments to
 * DownloadRecord, so any other element type throws ClassCastException.
 */
package com.torbedor.iReader.cartoon.ui;

import java.util.Comparator;

import com.torbedor.iReader.cartoon.ui.DownloadRecord;

class ChapterDownloadComparator implements Comparator {
    final ActivityCartoonDownload download;

    ChapterDownloadComparator(ActivityCartoonDownload a) {
        download = a;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByOrder((DownloadRecord) lhs, (DownloadRecord) rhs);
    }

    // never returns 0: equal indexes sort as greater
    public int compareByOrder(DownloadRecord lhs, DownloadRecord rhs) {
        return lhs.chapterIndex < rhs.chapterIndex ? -1 : 1;
    }
}
