package gallery;

import java.util.Comparator;

import bookinfo.BookItem;

/**
 * 按书架顺序排序
 *
 */
public class OrderComparator implements Comparator<BookItem> {
    /**
     * Sorts by shelfOrder ascending, then by sortIndex; equal sortIndex values also return 1, not
     * 0.
     */
    @Override
    public int compare(BookItem o1, BookItem o2) {
        if (o1 == null || o2 == null) return -1;

        int ret;
        if (o1.shelfOrder < o2.shelfOrder) {
            ret = -1;
        } else if (o1.shelfOrder > o2.shelfOrder) {
            ret = 1;
        } else {
            ret = 0;
        }

        if (ret == 0) {
            ret = o1.sortIndex >= o2.sortIndex ? 1 : -1;
        }

        return ret;
    }
}
