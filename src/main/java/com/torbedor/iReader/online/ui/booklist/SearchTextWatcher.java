/*
 * Reacts to edits in the search input. It clears the old suggestions first. Empty text hides the
 * clear view and shows state 5. Non-empty text in a focused input shows state 4 and requests
 * search hints, and the reply goes through SuggestCallback.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.booklist.BookListRepository;

class SearchTextWatcher implements TextWatcher {
    final BookListSearchBookFrameLayout frame;

    SearchTextWatcher(BookListSearchBookFrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing happens while clearView is null, and this includes not clearing the suggestions.
        if (frame.clearView == null) {
            return;
        }

        if (frame.suggestAdapter != null) {
            frame.suggestAdapter.clear();
        }
        if (s.length() == 0) {
            frame.clearView.setVisibility(View.INVISIBLE);

            frame.showState(5);
            return;
        }
        // Hints are requested only while the input has focus; the clear view becomes visible
        // either way.
        if (frame.inputView.isFocused()) {
            frame.showState(4);

            BookListRepository.getInstance().loadSearchHints(s.toString(), new SuggestCallback(this));
        }

        frame.clearView.setVisibility(View.VISIBLE);
    }
}
