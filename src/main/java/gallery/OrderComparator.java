package gallery;

import java.util.Comparator;

import dialog.BookHolder;

/**
 * 按书架顺序排序
 *
 */
public class OrderComparator implements Comparator<BookHolder> {
    /**
     * Sorts by shelfOrder ascending, then by the order inside the folder; equal values there
     * return 0.
     */
    @Override
    public int compare(BookHolder o1, BookHolder o2) {
        if (o1 == null || o2 == null) return o1 == o2 ? 0 : (o1 == null ? -1 : 1);

        int ret;
        if (o1.shelfOrder < o2.shelfOrder) {
            ret = -1;
        } else if (o1.shelfOrder > o2.shelfOrder) {
            ret = 1;
        } else {
            ret = 0;
        }

        if (ret == 0) {
            ret = o1.shelfOrderInFolder > o2.shelfOrderInFolder ? 1
                    : (o1.shelfOrderInFolder < o2.shelfOrderInFolder ? -1 : 0);
        }

        return ret;
    }
}
