/*
 * Maps a sort type number to a comparator over FileIndexItem: 1 orders by name, 2 by time and 3 by
 * size. The result can be reversed. Any other number yields null, and callers must check for that
 * before sorting.
 */
package com.torbedor.iReader.local.fileindex;

import java.util.Collections;
import java.util.Comparator;

public final class ComparatorFactory {

    private ComparatorFactory() {
        super();
    }

    public static Comparator<FileIndexItem> createComparator(int sortType, boolean reverse) {
        Comparator<FileIndexItem> comparator;
        switch(sortType) {
            case 1: {
                comparator = new NameComparator();
                break;
            }

            case 2: {
                comparator = new TimeComparator();
                break;
            }

            case 3: {
                comparator = new SizeComparator();
                break;
            }

            default: {
                comparator = null;
            break;
            }
        }

        // reverseOrder flips every comparison, so the oldest-first TimeComparator becomes
        // newest-first when reverse is true.
        if(comparator != null && reverse) {
            comparator = Collections.reverseOrder(comparator);
        }

        return comparator;
    }
}
