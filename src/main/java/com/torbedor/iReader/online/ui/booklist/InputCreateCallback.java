/*
 * Reports the result of a create started from the name dialog.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.UiUtil;

class InputCreateCallback implements ActivityBookListCreater.CreateCallback {
    final InputDialogCallback parent;
    InputCreateCallback(InputDialogCallback parent) {
        this.parent = parent;
    }
    
    public void onFailure(int code, String msg) {
        if (code >= 31213 && code <= 31220) {
            // For codes 31213 through 31220 the message goes into the dialog's notify view instead
            // of a toast, so the dialog stays open for another name.
            TextView notify = parent.dialog.notifyUserInteraction();
            parent.parent.creator.accessSetPrompt(notify, msg);
        } else {
            APP.showToast(msg);
        }
    }

    @Override
    public void onSuccess() {
        // The outside-touch listener is cleared before the keyboard is hidden and the dialog is
        // dismissed.
        parent.dialog.setOutsideTouchListener(null);
        UiUtil.hideVirtualKeyboard(APP.getAppContext(), parent.dialog.getSubmitView());
        parent.dialog.dismiss();
    }
}
