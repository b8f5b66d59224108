/*
 * Handles the complete and cancel buttons of the book-list edit window. Both hide the soft
 * keyboard first. Complete builds either a BookListDetail (name and description) or a BookListInfo
 * (description only) from the trimmed text fields, chosen by the window's currentType. It passes
 * that object to the listener and logs a bklist_editSubmit event tagged with pos.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.tools.UiUtil;

import java.util.HashMap;

class BookListEditClickListener implements View.OnClickListener {

    final WindowBookListEdit owner;

    BookListEditClickListener(WindowBookListEdit window) {
        owner = window;
    }

    @Override
    public void onClick(View view) {
        // Views other than these two buttons are ignored.
        if (view == owner.completeButton) {
            UiUtil.hideVirtualKeyboard(owner.getContext(), owner.completeButton);
            if (owner.listener != null) {
                HashMap<String, String> data = new HashMap<String, String>();
                // currentType 1 goes to onCreateSubmit with pos 1; any other value goes to
                // onEditSubmit with pos 2 and sends only the description.
                if (owner.currentType == 1) {
                    data.put("pos", "1");
                    WindowBookListEdit.BookListDetail info = owner.new BookListDetail();
                    info.description = owner.introduceEdit.getText().toString().trim();
                    info.name = owner.nameEdit.getText().toString().trim();
                    owner.listener.onCreateSubmit(info);
                } else {
                    data.put("pos", "2");

                    WindowBookListEdit.BookListInfo info = owner.new BookListInfo();
                    info.description = owner.introduceEdit.getText().toString().trim();
                    owner.listener.onEditSubmit(info);
                }

                // The event is logged only when a listener exists, since it sits inside the null
                // check.
                BEvent.event("bklist_editSubmit", data);
            }
        } else if (view == owner.cancelButton) {
            UiUtil.hideVirtualKeyboard(owner.getContext(), owner.cancelButton);
            if (owner.listener != null) {
                owner.listener.onCancel();
            }
        }
    }
}
