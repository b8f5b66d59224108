/*
 * Runs when the delete dialog closes. The tag is unboxed as a Boolean, and only a true value posts
 * message 201 carrying the ids captured when the dialog was built; any other choice does nothing.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

import java.util.ArrayList;

class DeleteConfirmListener implements ListenerDialogEvent {
    final CartoonDownloadDeleteView host;
    final ArrayList selectedIds;

    DeleteConfirmListener(CartoonDownloadDeleteView view, ArrayList ids){
        host = view;
        selectedIds = ids;
    }

    @Override
    public void onEvent(int btnIndex, Object tag, Object data, int flag) {
        boolean confirmedDelete = (Boolean)tag;
        if (confirmedDelete) {
            APP.sendObjectMessage(201, this.selectedIds);
        }
    }
}
