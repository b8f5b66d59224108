/*
 * Repository callback for search hints that posts the hints and their keyword onto the activity's
 * handler. Errors are ignored, leaving current suggestions in place.
 */
package com.torbedor.iReader.online.ui.booklist;

import app.booklist.BookListRepository;
import app.booklist.model.FilterOption;

class BookListChannelSearchSuggestCallback implements BookListRepository.SearchHintsCallback {

    final BookListChannelSearchTextWatcher watcher;

    BookListChannelSearchSuggestCallback(BookListChannelSearchTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onSuccess(String keyword, FilterOption[] hints) {
        watcher.searchActivity.handler.post(new BookListChannelSearchSuggestRunnable(this, keyword, hints));
    }

    @Override
    public void onError(int code, String message) {
    }
}
