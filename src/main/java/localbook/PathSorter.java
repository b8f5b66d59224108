package localbook;

import java.util.Collections;
import java.util.Comparator;

public final class PathSorter {
    /**
     * The base orders are: 1 by pinyinName descending, 2 by sortTime ascending, 3 by fileSize
     * ascending. isAscending wraps any of them in reverseOrder. Any other method returns null.
     */
    public static Comparator<LocalBookFile> getComparator(int method,
            boolean isAscending) {
        Comparator<LocalBookFile> comparator = null;

        switch (method) {
            case 1:
                comparator = new Comparator<LocalBookFile>() {
                    public int compare(LocalBookFile one, LocalBookFile other) {
                        String s1 = one.pinyinName;
                        String s2 = other.pinyinName;

                        // A null pinyinName sorts after any non-null one; two nulls are
                        // equal.
                        if (s1 != null && s2 != null) {
                            return s2.compareTo(s1);
                        } else if (s1 == s2) {
                            return 0;
                        } else {
                            return s1 == null ? 1 : -1;
                        }
                    }
                };
                break;
            case 2:
                comparator = new Comparator<LocalBookFile>() {
                    public int compare(LocalBookFile one, LocalBookFile other) {
                        long s1 = one.sortTime;
                        long s2 = other.sortTime;

                        if (s1 > s2) {
                            return 1;
                        }
                        if (s1 < s2) {
                            return -1;
                        }
                        return 0;
                    }
                };
                break;
            case 3:
                comparator = new Comparator<LocalBookFile>() {
                    public int compare(LocalBookFile one, LocalBookFile other) {
                        long s1 = one.fileSize;
                        long s2 = other.fileSize;

                        if (s1 > s2) {
                            return 1;
                        }
                        if (s1 < s2) {
                            return -1;
                        }
                        return 0;
                    }
                };
                break;
            default:
        }
        if (comparator != null) {
            if (isAscending) {
                // Reversing a descending name order gives A to Z. For time and size it gives
                // largest first.
                comparator = Collections.reverseOrder(comparator);
            }
        }
        return comparator;
    }

}
