/*
 * Shows hint suggestions only while the input still holds their keyword, so replies for older text
 * are dropped.
 */
package com.torbedor.iReader.online.ui.booklist;

import app.booklist.model.FilterOption;

class SuggestRunnable implements Runnable {
    final SuggestCallback callback;
    final String keyword;
    final FilterOption[] suggestions;

    SuggestRunnable(SuggestCallback callback, String keyword, FilterOption[] suggestions) {
        this.callback = callback;
        this.keyword = keyword;
        this.suggestions = suggestions;
    }

    @Override
    public void run() {
        String s = callback.watcher.frame.inputView.getText().toString();
        // The match ignores case. For example, a reply for "Tol" is kept while the input reads
        // "tol", but dropped after it becomes "tolk".
        if (keyword.equalsIgnoreCase(s)) {
            callback.watcher.frame.suggestAdapter.setSuggestions(keyword, suggestions);
        }
    }
}
