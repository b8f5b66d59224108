/*
 * Relays a dialog's result to an event listener as event code 2, with no message and an id of -1,
 * and does nothing when no listener was set.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.dialog.ResultCallback;

class DialogResultListener implements ResultCallback {
    final ShelfDialogHelper owner;
    final ListenerDialogEvent event;

    DialogResultListener(ShelfDialogHelper shelfDialogHelper, ListenerDialogEvent listenerDialogEvent) {
        this.owner = shelfDialogHelper;
        this.event = listenerDialogEvent;
    }

    @Override
    public void onResult(Object obj) {
        if (this.event != null) {
            this.event.onEvent(2, null, obj, -1);
        }
    }
}
