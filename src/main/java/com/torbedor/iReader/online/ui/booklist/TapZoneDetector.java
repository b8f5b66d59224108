package com.torbedor.iReader.online.ui.booklist;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the name input of CreateBookListDialog: once the user types, the prompt under it (a
 * rejected name) is hidden, as NameLengthWatcher does for CreateBookListDialog2.
 */
class TapZoneDetector implements TextWatcher {

    final CreateBookListDialog dialog;

    TapZoneDetector(CreateBookListDialog dialog) {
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
        if (dialog.promptView != null && dialog.promptView.getVisibility() == View.VISIBLE) {
            dialog.promptView.setVisibility(View.GONE);
        }
    }
}
