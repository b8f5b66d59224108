/*
 * Keyboard action handler for the search input. The search action starts a search with the current
 * text; other actions fall through.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class BookListChannelSearchEditorActionListener implements TextView.OnEditorActionListener {

    final ActivityBookListChannelSearch searchActivity;

    BookListChannelSearchEditorActionListener(ActivityBookListChannelSearch searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchActivity.searchFromHistory(searchActivity.inputView.getText().toString());
            // Returning true marks the action as consumed, so the editor skips its default
            // handling.
            return true;
        }
        // Other actions return false and get the editor's normal behaviour.
        return false;
    }
}
