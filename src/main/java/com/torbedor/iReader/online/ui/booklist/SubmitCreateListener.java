/*
 * Checks the entered name and sends a create request, allowing only one pending request at a time.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.app.APP;
import app.booklist.BookListRepository;
import com.torbedor.read.R;

class SubmitCreateListener implements View.OnClickListener {
    final CreateBookListDialog dialog;

    SubmitCreateListener(CreateBookListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String s = dialog.nameInput.getText().toString().trim();
        // A name with only whitespace trims to empty and gets the empty-input toast.
        if (TextUtils.isEmpty(s)) {
            APP.showToast(R.string.book_list_general__input_null);
            return;
        }

        // The flag is cleared only by CreateFailRunnable, so taps made while a request is pending
        // are dropped.
        if (dialog.submitting) {
            return;
        }
        dialog.submitting = true;

        // The result comes back to CreateBookListCallback2, which posts it to the main looper.
        BookListRepository.getInstance().createBookList(1, s, "", dialog.existingNames, new CreateBookListCallback2(this));
    }
}
