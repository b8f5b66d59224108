/*
 * Runs on the owner's handler after a list delete succeeds. It removes the list from the adapter
 * and from the owner's matching list: collectList for type 1, myLists for type 2.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class RemoveBookRunnable implements Runnable {
    final DeleteBookCallback callback;

    RemoveBookRunnable(DeleteBookCallback deleteBookCallback) {
        callback = deleteBookCallback;
    }

    @Override
    public void run() {
        callback.parent.adapter.items.remove(callback.item.bookList);
        if (callback.parent.adapter.type == 1) {
            // Each removal lowers the type's page counter by one; for example, collectPage 3
            // becomes 2.
            callback.parent.adapter.owner.collectPage--;
            callback.parent.adapter.owner.collectList.remove(callback.item.bookList);
        } else if (callback.parent.adapter.type == 2) {
            callback.parent.adapter.owner.myPage--;
            callback.parent.adapter.owner.myLists.remove(callback.item.bookList);
        }
        APP.showToast(APP.getString(R.string.booklist_delete_success));
        // When the last row goes, the empty layout for that type is shown if it exists. For
        // example, type 2 with one list drops to 0 items and shows myEmptyLayout.
        if (callback.parent.adapter.items.size() <= 0) {
            if (callback.parent.adapter.type == 1) {
                if (callback.parent.adapter.owner.findEmptyLayout != null) {
                    callback.parent.adapter.owner.findEmptyLayout.setVisibility(View.VISIBLE);
                }
            } else if (callback.parent.adapter.type == 2 && callback.parent.adapter.owner.myEmptyLayout != null) {
                callback.parent.adapter.owner.myEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
        // Called last, after every list is updated, so the redraw sees the final items.
        callback.parent.adapter.notifyDataSetChanged();
    }
}
