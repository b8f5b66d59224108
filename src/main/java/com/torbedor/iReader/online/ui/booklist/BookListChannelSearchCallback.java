/*
 * Repository callback for tag book list searches that moves both outcomes onto the activity's
 * handler. On error it posts a no-result runnable, and on success a result runnable. Each carries
 * the keyword and page so replies that no longer match can be discarded.
 */
package com.torbedor.iReader.online.ui.booklist;

import app.booklist.BookListRepository;
import app.booklist.PagedResult;

class BookListChannelSearchCallback implements BookListRepository.TagBookListsCallback {

    final ActivityBookListChannelSearch searchActivity;

    BookListChannelSearchCallback(ActivityBookListChannelSearch searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onError(String keyword, int page) {
        searchActivity.handler.post(new BookListChannelSearchNoResultRunnable(this, keyword, page));
    }

    @Override
    public void onSuccess(String keyword, int page, PagedResult<BookListItem[]> response) {
        searchActivity.handler.post(new BookListChannelSearchResultRunnable(this, keyword, page, response));
    }
}
