package com.torbedor.iReader.ui.extension.dialog;

import android.content.Context;
import android.widget.EditText;

/**
 * ButtonDialog whose center is one line of text to edit, shown with the text given and all of it
 * selected.
 */
public class EditTextDialog extends ButtonDialog {
    private EditText editText;

    public EditTextDialog(Context context) {
        super(context);
    }

    public void showWithText(String text) {
        editText = new EditText(getContext());
        editText.setSingleLine(true);
        editText.setText(text);
        editText.selectAll();
        setCenterView(editText);
        show();
    }

    /**
     * The text as the user left it, null before the dialog was shown.
     */
    public String notifyUserInteraction() {
        return editText == null ? null : editText.getText().toString();
    }
}
