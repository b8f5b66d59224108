/*
 * Applies search hints on the UI thread, but only while they still belong to the typed text.
 */
package com.torbedor.iReader.online.ui.booklist;

import app.booklist.model.FilterOption;

class BookListChannelSearchSuggestRunnable implements Runnable {

    final BookListChannelSearchSuggestCallback callback;
    final String text;
    final FilterOption[] suggestions;

    BookListChannelSearchSuggestRunnable(BookListChannelSearchSuggestCallback callback, String text, FilterOption[] suggestions) {
        this.callback = callback;
        this.text = text;
        this.suggestions = suggestions;
    }

    @Override
    public void run() {
        // The match ignores case. Hints for "abc" still apply once the input reads "ABC", but not
        // once it reads "abcd".
        if (text.equalsIgnoreCase(callback.watcher.searchActivity.inputView.getText().toString())) {
            callback.watcher.searchActivity.controller.setSuggestions(text, suggestions);
        }
    }
}
