/*
 * Confirms the add-class editor. It hides the keyboard, takes the editor row out of the list, and
 * adds the trimmed name if it is new and non-empty. Otherwise it shows a toast.
 */
package com.torbedor.iReader.bookshelf.Class;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class EditConfirmListener implements View.OnClickListener {
    final ClassLayout layout;
    final EditText editText;

    EditConfirmListener(ClassLayout layout, EditText editText) {
        this.layout = layout;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        layout.hideKeyboard(editText);
        String className = editText.getText().toString();
        // The editor row is removed before validation, so it disappears even when the name is
        // rejected.
        layout.classBody.removeView(layout.editItemView);
        editText.clearFocus();
        // A value such as "  Fiction " becomes "Fiction". The duplicate check runs before the
        // empty check.
        String name = className.trim();
        if (layout.findClass(name) != null) {
            APP.showToast(R.string.Bookshelf_class_exsit);
        } else if (!TextUtils.isEmpty(name)) {
            layout.addClass(name);
        } else {
            APP.showToast(R.string.Bookshelf_class_null);
        }
        // The event is logged after every outcome, including rejected and empty names.
        BEvent.event("head02", name);
    }
}
