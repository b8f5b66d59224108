/*
 * Handles the answer from the remove-class dialog. It removes both the row view and the class when
 * the dialog reports what 1 with arg1 true.
 */
package com.torbedor.iReader.bookshelf.Class;

import bookclass.ClassEntry;

import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class RemoveConfirmListener implements ListenerDialogEvent {
    final EditButtonListener parent;
    final ClassEntry item;

    RemoveConfirmListener(EditButtonListener parent, ClassEntry item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onEvent(int what, Object arg1, Object arg2, int position) {
        // This position value ends handling before any other argument is read.
        if (position == 4097)
            return;
        if (what == 1) {
            // Confirm
            boolean cancel = (Boolean) arg1;
            if (cancel) {
                // The row is removed at the position given by the entry's index, so that index
                // must match the row's place in classBody.
                parent.layout.classBody.removeViewAt(item.index);
                parent.layout.removeClass(item.name);
            }
        }
    }
}
