/*
 * Creates a book list from the text typed into the creator's name input when the create button is
 * clicked.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.read.R;

class CreateClickListener implements View.OnClickListener {
    final ActivityBookListCreater creator;
    CreateClickListener(ActivityBookListCreater creator) {
        this.creator = creator;
    }

    public void onClick(View v) {
        String name = creator.nameInput.getText().toString();
        // Trimming comes first, so an input of only spaces counts as empty and gets the
        // input-empty toast instead of a request.
        name = name.trim();
        if (TextUtils.isEmpty(name)) {
            APP.showToast(R.string.book_list_general__input_null);
        } else {
            //隐藏键盘
            UiUtil.hideVirtualKeyboard(creator, creator.nameInput);
            // The keyboard is hidden before the request. The trimmed name fills both name
            // arguments, and failures go to CreateClickCallback.
            creator.createBookList(name, name, false, new CreateClickCallback(this));                      
        }     
    }
}
