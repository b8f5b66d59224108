/*
 * Applies a confirmed deletion on this handler's thread. Message 0 removes the item object from
 * the adapter's list by equals, so the position sent with it is not used. It then shows a success
 * toast. Inside ActivityDetailEdit it also sets both static change flags and asks the activity to
 * refresh its adapter.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class DeleteHandler extends Handler {

    final BookListDetailAdapter adapter;

    DeleteHandler(BookListDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ReplenishItem node = (ReplenishItem) msg.obj;
                adapter.items.remove(node);
                APP.showToast(APP.getString(R.string.delete_bookNote_SUCC));
                if (adapter.activity != null && adapter.activity instanceof ActivityDetailEdit) {
                    ActivityDetailEdit.resultChanged = true;
                    ActivityDetailEdit.dataChanged = true;
                    ((ActivityDetailEdit) adapter.activity).refreshAdapter();
                }
                break;
        }
    }
}
