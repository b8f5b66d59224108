/*
 * Comparator that orders DownloadInfo entries by createTime, newest first.
 */
package com.torbedor.iReader.fileDownload.UI;

import com.torbedor.iReader.fileDownload.DownloadInfo;

import java.util.Comparator;

class DownloadOrderComparator implements Comparator {
    final ActivityDownload.DownloadGroup row;

    DownloadOrderComparator(ActivityDownload.DownloadGroup group) {
        row = group;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Both arguments are cast, so a list holding anything other than DownloadInfo throws
        // ClassCastException here.
        return compareByOrder((DownloadInfo) lhs, (DownloadInfo) rhs);
    }

    /**
     * For example, times 100 and 200 return 1, so the entry with 200 is placed before the one with
     * 100.
     */
    public int compareByOrder(DownloadInfo lhd, DownloadInfo rhd) {
        // Newer createTime sorts first; equal times return 0.
        return lhd.createTime < rhd.createTime ? 1 : (lhd.createTime == rhd.createTime ? 0 : -1);
    }
}
