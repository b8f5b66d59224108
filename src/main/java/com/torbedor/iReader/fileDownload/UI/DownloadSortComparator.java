/*
 * Comparator that orders download groups by their integer status in ascending order.
 */
package com.torbedor.iReader.fileDownload.UI;

import java.util.Comparator;

class DownloadSortComparator implements Comparator {
    final ActivityDownload.DownloadGroupAdapter host;

    DownloadSortComparator(ActivityDownload.DownloadGroupAdapter adapter){
        host = adapter;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // For example, statuses 3 and 1 return 1, which places the status-1 group before the
        // status-3 group.
        return compareDownloads((ActivityDownload.DownloadGroup) lhs,(ActivityDownload.DownloadGroup) rhs);
    }

    public int compareDownloads(ActivityDownload.DownloadGroup lhs, ActivityDownload.DownloadGroup rhs) {
        // Equal statuses compare as 0; lower status sorts first.
        return lhs.status > rhs.status ? 1 : (lhs.status < rhs.status ? -1 : 0);
    }
}
