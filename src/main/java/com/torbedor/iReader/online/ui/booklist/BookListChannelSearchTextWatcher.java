/*
 * Drives the search screen as the input text changes. Empty text switches the suggestion list to
 * the history adapter, hides the clear button and shows state 5. Non-empty text switches to the
 * suggestion controller and fills it with matching history words. If the input has focus, it also
 * shows state 4 and requests hints, which return through the suggest callback and runnable.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.booklist.BookListRepository;

class BookListChannelSearchTextWatcher implements TextWatcher {

    final ActivityBookListChannelSearch searchActivity;

    BookListChannelSearchTextWatcher(ActivityBookListChannelSearch searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Until clearView is set, every change is ignored.
        if (searchActivity.clearView == null) {
            return;
        }
        if (searchActivity.controller != null) {
            // Suggestions are reset on each change, so entries built for earlier text do not
            // linger.
            searchActivity.controller.reset();
        }
        if (s.length() == 0) {
            searchActivity.suggestList.setAdapter(searchActivity.historyAdapter);
            searchActivity.historyAdapter.notifyDataSetChanged();
            searchActivity.clearView.setVisibility(View.INVISIBLE);
            searchActivity.switchState(5);
            // The clear-history control appears only when the suggestion list is actually on
            // screen; the empty view is then hidden.
            if (searchActivity.suggestList.isShown()) {
                searchActivity.clearHistoryView.setVisibility(View.VISIBLE);
                searchActivity.emptyView.setVisibility(View.GONE);
            } else {
                searchActivity.clearHistoryView.setVisibility(View.GONE);
            }
        } else {
            searchActivity.clearHistoryView.setVisibility(View.GONE);
            searchActivity.suggestList.setAdapter(searchActivity.controller);
            searchActivity.controller.setHistoryWords(searchActivity.inputView.getText().toString(),
                    BookListRepository.getInstance().searchHistory(s.toString()));
            // Hints are requested only while the input has focus; otherwise only history words are
            // shown.
            if (searchActivity.inputView.isFocused()) {
                searchActivity.switchState(4);
                BookListRepository.getInstance().loadSearchHints(s.toString(),
                        new BookListChannelSearchSuggestCallback(this));
            }
            searchActivity.clearView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
