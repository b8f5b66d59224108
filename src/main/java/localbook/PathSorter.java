/*
 * Builds a comparator for local files by pinyin name (method 1), sort time (method 2) or file size
 * (method 3); any other method returns null.
 */
package localbook;

import java.util.Collections;
import java.util.Comparator;

public final class PathSorter {
    public static Comparator<LocalBookFile> getComparator(int method,
            boolean isAscending) {
        // Stays null for an unknown method, and the reversal is skipped then.
        Comparator<LocalBookFile> comparator = null;

        switch (method) {
            case 1:
                comparator = new Comparator<LocalBookFile>() {
                    public int compare(LocalBookFile one, LocalBookFile other) {
                        String name1 = one.pinyinName;
                        String name2 = other.pinyinName;

                        // A null pinyinName sorts after any non-null one; two nulls are
                        // equal.
                        if (name1 != null && name2 != null) {
                            // The base order is descending by name, so "b" comes before "a"; the
                            // reversal below makes it ascending.
                            return name2.compareTo(name1);
                        } else if (name1 == name2) {
                            return 0;
                        } else {
                            return name1 == null ? 1 : -1;
                        }
                    }
                };
                break;
            case 2:
                comparator = new Comparator<LocalBookFile>() {
                    public int compare(LocalBookFile one, LocalBookFile other) {
                        long time1 = one.sortTime;
                        long time2 = other.sortTime;

                        // Smaller sort time comes first in the base order.
                        if (time1 > time2) {
                            return 1;
                        }
                        if (time1 < time2) {
                            return -1;
                        }
                        return 0;
                    }
                };
                break;
            case 3:
                comparator = new Comparator<LocalBookFile>() {
                    public int compare(LocalBookFile one, LocalBookFile other) {
                        long size1 = one.fileSize;
                        long size2 = other.fileSize;

                        // Smaller size comes first in the base order.
                        if (size1 > size2) {
                            return 1;
                        }
                        if (size1 < size2) {
                            return -1;
                        }
                        return 0;
                    }
                };
                break;
            default:
        }
        if (comparator != null) {
            // isAscending reverses every base order: names become ascending with null names first,
            // while times and sizes become largest first, so sizes 10 and 20 sort as 20, 10.
            if (isAscending) {
                comparator = Collections.reverseOrder(comparator);
            }
        }
        return comparator;
    }

}
