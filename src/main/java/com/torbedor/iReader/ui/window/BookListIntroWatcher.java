/*
 * Keeps the description counter of the book-list edit window current as the user types, showing
 * how many of 240 characters remain, and hides the content-filter prompt once the text changes.
 */
package com.torbedor.iReader.ui.window;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.read.R;

class BookListIntroWatcher implements TextWatcher {

    final WindowBookListEdit owner;

    BookListIntroWatcher(WindowBookListEdit window) {
        owner = window;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Above 240 characters nothing is updated, so the counter keeps its last value; e.g. 200
        // characters shows 40 remaining.
        if (owner.introduceEdit.getText().toString().length() <= 240) {
            int diff = 240 - owner.introduceEdit.getText().toString().length();
            owner.descriptionCountText.setText(IMenu.file2ShelfHTML(APP.getString(R.string.booklist_detail_last_name_number), diff));
            if (owner.contentFilterPromptTv != null && owner.contentFilterPromptTv.getVisibility() == View.VISIBLE) {
                owner.contentFilterPromptTv.setVisibility(View.GONE);
            }
        }
    }
}
