package jc;

import java.util.List;

import contract.BookStoreView;

/**
 * List view of T items; onPageLoaded also passes the page number and whether more pages follow.
 */
public interface BookStoreItem<T> extends BaseView, BookStoreView {
    void onItemsLoaded(List<T> items);

    void onPageLoaded(int page, boolean canLoadMore, List<T> items);
}
