/*
 * Dismisses AddToBookListDialog when its close button is tapped.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final AddToBookListDialog dialog;

    CloseDialogClickListener(AddToBookListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
