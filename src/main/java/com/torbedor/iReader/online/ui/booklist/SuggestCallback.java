/*
 * Posts successful search hints to the frame's handler for SuggestRunnable. Errors are ignored,
 * which leaves the suggestion list as the text watcher cleared it.
 */
package com.torbedor.iReader.online.ui.booklist;

import app.booklist.BookListRepository;
import app.booklist.model.FilterOption;

class SuggestCallback implements BookListRepository.SearchHintsCallback {
    final SearchTextWatcher watcher;

    SuggestCallback(SearchTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onSuccess(String keyword, FilterOption[] suggestions) {
        watcher.frame.handler.post(new SuggestRunnable(this, keyword, suggestions));
    }

    @Override
    public void onError(int code, String message) {
    }
}
