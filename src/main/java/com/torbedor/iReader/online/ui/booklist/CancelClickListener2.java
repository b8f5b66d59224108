/*
 * Hides the soft keyboard through UiUtil for the dialog's cancel view, then dismisses the dialog.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.iReader.tools.UiUtil;

class CancelClickListener2 implements View.OnClickListener {
    final CreateBookListDialog2 dialog;

    CancelClickListener2(CreateBookListDialog2 dialog){
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        UiUtil.hideVirtualKeyboard(dialog.getContext(), dialog.cancelView);
        dialog.dismiss();
    }
}
