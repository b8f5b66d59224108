/*
 * Handles the result of a confirmation dialog for a book list. Event 2 is ignored. Otherwise the
 * Boolean in obj is logged as 1 or 0 under ps_clouds_bk_select, and when it is true deleteBookList
 * is called with the stored type, list id and callback.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class AddToListConfirmListener implements ListenerDialogEvent {
    final int type;
    final ActivityMyBookList.ActionCallback callback;
    final String bookListId;
    final ActivityMyBookList activity;

    AddToListConfirmListener(ActivityMyBookList owner, int type, String listId, ActivityMyBookList.ActionCallback actionCallback) {
        activity = owner;
        this.type = type;
        bookListId = listId;
        callback = actionCallback;
    }

    @Override
    public void onEvent(int i, Object obj, Object obj2, int i2) {
        if (i == 2) {
            return;
        }

        // A null obj means nothing is logged and no deletion starts.
        if (obj != null) {
            boolean isChecked = ((Boolean) obj).booleanValue();
            BEvent.event("ps_clouds_bk_select", (isChecked ? 1 : 0));
            if (isChecked) {
                activity.deleteBookList(type, bookListId, callback);
            }
        }
    }
}
