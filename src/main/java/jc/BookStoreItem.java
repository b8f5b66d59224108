package jc;

import java.util.List;

/**
 * List view of T items; onPageLoaded also passes the page number and whether more pages follow.
 */
public interface BookStoreItem<T> extends BaseView {
    void onItemsLoaded(List<T> items);

    void onPageLoaded(int page, boolean canLoadMore, List<T> items);
}
