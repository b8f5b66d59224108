package contract;

/**
 * Load states of a paged book store list as its presenter drives it. isRefresh/loadMore is true
 * for a next-page load and false for the first page.
 */
public interface BookStoreView {
    void showLoading(boolean isRefresh);

    void hideLoading();

    void showContent();

    void showError(boolean isRefresh);
}
