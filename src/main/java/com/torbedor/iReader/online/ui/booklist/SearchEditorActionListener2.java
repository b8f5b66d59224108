/*
 * Starts a search from the keyboard's search action, using the input's current text.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
    final BookListSearchBookFrameLayout frame;

    SearchEditorActionListener2(BookListSearchBookFrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            BookListSearchBookFrameLayout.search(frame, frame.inputView.getText().toString());
            // Returning true consumes the search action.
            return true;
        }
        // Any other action id returns false, so the editor's default handling still runs.
        return false;
    }
}
