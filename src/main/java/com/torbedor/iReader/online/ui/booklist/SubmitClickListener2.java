/*
 * Checks the create-list dialog's input on submit. The trimmed text must be non-empty and
 * Device.getDeviceType() must not return -1, and each failure shows its own toast. Only then is
 * the text handed to the dialog's callback, if one is set.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

class SubmitClickListener2 implements View.OnClickListener {
    final CreateBookListDialog2 dialog;

    SubmitClickListener2(CreateBookListDialog2 dialog){
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        String content = dialog.inputView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            APP.showToast(R.string.book_list_general__input_null);
            return;
        }
        if (Device.getDeviceType() == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        if (dialog.callback != null)
            dialog.callback.onSubmit(content);
    }
}
