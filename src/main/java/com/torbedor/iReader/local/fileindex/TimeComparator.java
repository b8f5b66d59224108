/*
 * Orders items by modifiedTime, oldest first; ComparatorFactory reverses this for a newest-first
 * list.
 */
package com.torbedor.iReader.local.fileindex;

import java.util.Comparator;

final class TimeComparator implements Comparator<FileIndexItem> {
    TimeComparator() {
        super();
    }

    public int compare(FileIndexItem item1, FileIndexItem item2) {
        return this.compareByTime(item1, item2);
    }

    /**
     * Equal times return 0, so Collections.sort, being stable, keeps such items in their existing
     * order.
     */
    public int compareByTime(FileIndexItem item1, FileIndexItem item2) {
        if(item1.modifiedTime > item2.modifiedTime) {
            return 1;
        }
        else if(item1.modifiedTime < item2.modifiedTime) {
            return -1;
        }
        else {
            return 0;
        }
    }
}
