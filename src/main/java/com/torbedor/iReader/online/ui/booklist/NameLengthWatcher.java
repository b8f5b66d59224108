/*
 * Updates the create-list dialog's remaining-characters counter after each edit, against a limit
 * of 16, and hides the prompt line once the user types.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.read.R;

class NameLengthWatcher implements TextWatcher {

    final CreateBookListDialog2 dialog;

    NameLengthWatcher(CreateBookListDialog2 dialog){
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Above 16 characters nothing is updated, so the counter and prompt keep their last state.
        // For example, 10 characters show 6 left, while 17 leave the previous count on screen.
        if (dialog.inputView.getText().toString().length() <= 16) {
            int charactorSize = 16
                    - dialog.inputView.getText().toString().length();
            dialog.numberView.setText(IMenu.file2ShelfHTML(
                    APP.getString(R.string.booklist_detail_last_name_number), charactorSize));

            if (dialog.promptView != null) {

                if (dialog.promptView.getVisibility() == View.VISIBLE) {
                    dialog.promptView.setVisibility(View.GONE);
                }
            }
        }
    }
}
