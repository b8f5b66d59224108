/*
 * Handles a failed search page on the frame's handler. It acts only if the keyword still matches
 * and the page is the one after pageIndex, so replies for old searches are dropped. It then clears
 * loading and posts a refresh. On the first page it also switches to view mode 1.
 */
package com.torbedor.iReader.online.ui.booklist;

class SearchPageRunnable implements Runnable {
    final SearchResultCallback callback;
    final String keyword;
    final int page;

    SearchPageRunnable(SearchResultCallback callback, String keyword, int page) {
        this.callback = callback;
        this.keyword = keyword;
        this.page = page;
    }

    @Override
    public void run() {
        // For example, with pageIndex 0 only a failed reply for page 1 is accepted.
        if (callback.frame.keyword.equals(keyword) && callback.frame.pageIndex + 1 == page) {
            callback.frame.loading = false;

            callback.frame.postRefresh();

            if (callback.frame.pageIndex == 0) {
                callback.frame.setViewMode(1);
            }
        }
    }
}
