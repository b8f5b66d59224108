/*
 * Dismisses the create-book-list dialog when its close view is clicked, without sending a request.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final CreateBookListDialog dialog;

    CloseDialogListener(CreateBookListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
