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
     * result is ascending. An item without pinyin sorts after those with one once reversed.
     */
    public int compareByName(FileIndexItem item1, FileIndexItem item2) {
        if(item1.pinyin == null || item2.pinyin == null) {
            return item1.pinyin != null ? 1 : item2.pinyin != null ? -1 : 0;
        } else {
            return item2.pinyin.compareTo(item1.pinyin);
        }
    }

}
