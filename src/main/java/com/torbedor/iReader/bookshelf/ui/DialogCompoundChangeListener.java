/*
 * Reacts to a compound-button choice in a button dialog by reporting it to a dialog event listener
 * and then closing the dialog.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.widget.CheckBox;

import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

class DialogCompoundChangeListener implements Listener_CompoundChange {
    final CheckBox checkBox;
    final ButtonDialog dialog;
    final ListenerDialogEvent event;
    final ShelfDialogHelper owner;

    DialogCompoundChangeListener(ShelfDialogHelper shelfDialogHelper, ListenerDialogEvent listenerDialogEvent, CheckBox checkBox2, ButtonDialog dialog2) {
        this.owner = shelfDialogHelper;
        this.event = listenerDialogEvent;
        this.checkBox = checkBox2;
        this.dialog = dialog2;
    }

    @Override
    public void onCompoundChangeListener(View view, CharSequence checkedText, int checkedId, Object msg) {
        // Event code 1 carries the message, the checkbox's state at this moment as a Boolean, and
        // the chosen id; the dialog is dismissed even when no event listener was given.
        if (this.event != null) {
            this.event.onEvent(1, msg, Boolean.valueOf(this.checkBox.isChecked()), checkedId);
        }
        this.dialog.dismiss();
    }
}
