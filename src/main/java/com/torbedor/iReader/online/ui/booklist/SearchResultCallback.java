/*
 * Forwards search results and errors from the repository to the frame's handler. The keyword and
 * page go along, so SearchResultRunnable and SearchPageRunnable can ignore replies that no longer
 * match the current search.
 */
package com.torbedor.iReader.online.ui.booklist;

import app.booklist.BookListRepository;
import app.booklist.PagedResult;
import app.booklist.model.BookListSummary;

class SearchResultCallback implements BookListRepository.BookListSummariesCallback {
    final BookListSearchBookFrameLayout frame;

    SearchResultCallback(BookListSearchBookFrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public void onSuccess(String keyword, int page, PagedResult<BookListSummary[]> result) {
        frame.handler.post(new SearchResultRunnable(this, keyword, page, result));
    }

    @Override
    public void onError(String keyword, int page) {
        frame.handler.post(new SearchPageRunnable(this, keyword, page));
    }
}
