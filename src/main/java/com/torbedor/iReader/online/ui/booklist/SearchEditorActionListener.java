/*
 * Creates a book list when the done action is pressed on the name input's keyboard, with the same
 * trim and empty check as CreateClickListener.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.read.R;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final ActivityBookListCreater creator;
    SearchEditorActionListener(ActivityBookListCreater creator) {
        this.creator = creator;
    }
    
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        // Only IME_ACTION_DONE is handled. Other actions return false, so the TextView keeps its
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String name = creator.nameInput.getText().toString();
            name = name.trim();
            if (TextUtils.isEmpty(name)) {
                APP.showToast(R.string.book_list_general__input_null);
            } else {
                UiUtil.hideVirtualKeyboard(creator, creator.nameInput);
                creator.createBookList(name, name, false, new SearchCreateCallback(this));
            }
            // true is returned for done even when the name is empty, which consumes the action so
            // the default done behavior does not also run.
            result = true;
        }
        return result;
    }
}
