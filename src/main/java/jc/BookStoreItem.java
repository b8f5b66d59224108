package jc;

import java.util.List;

import contract.BookStoreView;

/**
 * List view of T items; showPage also passes the page number and whether it is a next-page load.
 */
public interface BookStoreItem<T> extends BookStoreView {
    void showList(List<T> items);

    void showPage(int page, boolean isRefresh, List<T> items);
}
