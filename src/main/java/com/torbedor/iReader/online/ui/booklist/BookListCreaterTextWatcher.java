/*
 * Keeps the book list creator's input controls in step with its text. The clear button shows only
 * while there is text, and a visible prompt is hidden as soon as the text changes.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class BookListCreaterTextWatcher implements TextWatcher {

    final ActivityBookListCreater creatorActivity;

    BookListCreaterTextWatcher(ActivityBookListCreater creatorActivity) {
        this.creatorActivity = creatorActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Until clearInputView is set, changes are ignored, including the prompt hiding below.
        if (creatorActivity.clearInputView == null) {
            return;
        }
        if (s.length() == 0) {
            creatorActivity.clearInputView.setVisibility(View.GONE);
        } else {
            creatorActivity.clearInputView.setVisibility(View.VISIBLE);
        }

        // Only a prompt that is present and visible is hidden, and hiding it does not depend on
        // the text length.
        if (creatorActivity.promptView != null
                && creatorActivity.promptView.getVisibility() == View.VISIBLE) {
            creatorActivity.promptView.setVisibility(View.GONE);
        }
    }
}
