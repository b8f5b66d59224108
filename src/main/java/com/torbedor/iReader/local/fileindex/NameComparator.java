package com.torbedor.iReader.local.fileindex;

import java.util.Comparator;

final class NameComparator implements Comparator<FileIndexItem> {
    NameComparator() {
        super();
    }

    public int compare(FileIndexItem item1, FileIndexItem item2) {
        return this.compareByName(item1, item2);
    }

    /**
     * compareTo is applied in reverse order, so this sorts descending; with reverse = true the
     * result is ascending. A null pinyin always returns -1, which breaks symmetry for the sort.
     */
    public int compareByName(FileIndexItem item1, FileIndexItem item2) {
        if(item1.pinyin == null || item2.pinyin == null) {
            return -1;
        } else {
            return item2.pinyin.compareTo(item1.pinyin);
        }
    }

}
