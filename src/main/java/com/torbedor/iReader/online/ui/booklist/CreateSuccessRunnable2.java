/*
 * Finishes a successful creation. It hides the prompt, hides the keyboard for the name input,
 * dismisses the dialog, shows a success toast and passes the new id to onCreated when a callback
 * exists.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.read.R;

class CreateSuccessRunnable2 implements Runnable {
    final CreateBookListCallback2 callback;
    final int createdId;

    CreateSuccessRunnable2(CreateBookListCallback2 callback, int createdId) {
        this.callback = callback;
        this.createdId = createdId;
    }

    @Override
    public void run() {
        callback.listener.dialog.promptView.setVisibility(View.GONE);
        // The keyboard is hidden while nameInput is still shown, because dismiss on the next line
        // removes the dialog.
        UiUtil.hideVirtualKeyboard(APP.getAppContext(), callback.listener.dialog.nameInput);

        callback.listener.dialog.dismiss();

        APP.showToast(R.string.book_list__general__add_book_success_toast);
        if (callback.listener.dialog.callback != null) {
            callback.listener.dialog.callback.onCreated(createdId);
        }
    }
}
