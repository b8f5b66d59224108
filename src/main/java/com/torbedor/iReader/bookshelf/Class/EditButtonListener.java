/*
 * Serves one button on a class row that acts as either finish or remove, depending on its current
 * label. EditFocusChangeListener switches the label to finish when the row's field gains focus.
 * The clicked button's tag supplies the ClassEntry that is being renamed or removed.
 */
package com.torbedor.iReader.bookshelf.Class;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import bookclass.ClassEntry;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class EditButtonListener implements View.OnClickListener {
    final ClassLayout layout;
    final EditText editText;

    EditButtonListener(ClassLayout layout, EditText editText) {
        this.layout = layout;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        Button btnRemove = (Button) v;
        ClassEntry tag = (ClassEntry) v
                .getTag();
        // The old name is captured before tag.name is overwritten below, because renameClass needs
        // both names.
        String oldName = tag.name;
        editText.clearFocus();

        CharSequence s = btnRemove.getText();
        // The finish label means a rename. Any other label opens a removal confirmation.
        if (s.equals(APP.getString(R.string.plugin_finish))) {
            layout.hideKeyboard(editText);
            String name = editText.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                APP.showToast(R.string.Bookshelf_class_null);

            } else {
                ClassEntry existing = layout.findClass(name);
                // A match is a conflict only if it is a different entry. Keeping the same name on
                // the same entry, for example where index 2 finds itself, goes through as a
                // rename.
                if (existing != null && existing.index != tag.index) {
                    APP.showToast(R.string.Bookshelf_class_exsit);
                } else {
                    tag.name = name;
                    layout.renameClass(oldName, tag);
                }
            }
        } else { // Remove button
            APP.showTwoTextDialog(
                    APP.getString(R.string.Bookshelf_class_remove_title),
                    APP.getString(R.string.Bookshelf_class_remove),
                    new RemoveConfirmListener(this, tag), null);
        }
    }
}
