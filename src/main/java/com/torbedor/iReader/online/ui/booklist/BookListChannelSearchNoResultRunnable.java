/*
 * Handles a failed search page on the UI thread. Replies for another keyword, or for any page but
 * the next one, are dropped. Otherwise loading ends, an update is posted, and state 1 is shown if
 * no page has loaded yet.
 */
package com.torbedor.iReader.online.ui.booklist;

class BookListChannelSearchNoResultRunnable implements Runnable {

    final BookListChannelSearchCallback callback;
    final String keyword;
    final int page;

    BookListChannelSearchNoResultRunnable(BookListChannelSearchCallback callback, String keyword, int page) {
        this.callback = callback;
        this.keyword = keyword;
        this.page = page;
    }

    @Override
    public void run() {
        // E.g. with pageIndex 2, only a reply for page 3 passes.
        if (!callback.searchActivity.keyword.equals(keyword) || callback.searchActivity.pageIndex + 1 != page) {
            return;
        }
        callback.searchActivity.loading = false;
        callback.searchActivity.postUpdate();
        if (callback.searchActivity.pageIndex == 0) {
            callback.searchActivity.switchState(1);
        }
    }
}
