/*
 * Keeps the name counter of the book-list edit window current as the user types, showing how many
 * of 15 characters remain, and hides the title-filter prompt once the text changes.
 */
package com.torbedor.iReader.ui.window;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.read.R;

class BookListNameWatcher implements TextWatcher {

    final WindowBookListEdit owner;

    BookListNameWatcher(WindowBookListEdit window) {
        owner = window;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // e.g. 12 characters leaves 3; above 15 characters the counter and the prompt are left
        // untouched.
        if (owner.nameEdit.getText().toString().length() <= 15) {
            int diff = 15 - owner.nameEdit.getText().toString().length();
            owner.nameCountText.setText(IMenu.file2ShelfHTML(APP.getString(R.string.booklist_detail_last_name_number), diff));
            if (owner.titleFilterPromptTv != null && owner.titleFilterPromptTv.getVisibility() == View.VISIBLE) {
                owner.titleFilterPromptTv.setVisibility(View.GONE);
            }
        }
    }
}
