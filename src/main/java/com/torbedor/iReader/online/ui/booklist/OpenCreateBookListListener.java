/*
 * On click, logs an event and opens a CreateBookListDialog. The new dialog gets this dialog's
 * context and callback, with bookIds as its names array. The current dialog is then dismissed.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

class OpenCreateBookListListener implements View.OnClickListener {
    final AddToBookListDialog dialog;

    OpenCreateBookListListener(AddToBookListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        BEvent.event("bklistCreate0");
        CreateBookListDialog dialog1 = new CreateBookListDialog(dialog.context, dialog.bookIds, dialog.callback);
        dialog1.show();
        dialog.dismiss();
    }
}
