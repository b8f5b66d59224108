/*
 * Handles the server reply to a delete request sent by the adapter's deleteBook. With source 5, a
 * JSON reply whose code is 0 is passed to the adapter's handler as message 0, carrying the item
 * and position. Any other code shows the server's msg text. A null reply, a JSON or cast error, or
 * source 0 shows the generic delete-failure toast.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.os.Message;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.read.R;

import org.json.JSONObject;

class DeleteBookListener implements OnHttpsEventListener {
    final BookListDetailAdapter adapter;
    final ReplenishItem item;
    final int position;

    DeleteBookListener(BookListDetailAdapter adapter, ReplenishItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onHttpEvent(int source, Object message) {
        switch (source) {

            case 5:
                try {
                    if (message != null) {
                        String recePacket = (String) message;
                        JSONObject jsb = new JSONObject(recePacket);
                        int code = jsb.getInt("code");
                        if (code == 0) {
                            // The item is removed by DeleteHandler, not here. Message.obtain takes
                            // a pooled message instead of allocating a new one.
                            Message msg = Message.obtain();
                            msg.what = 0;
                            msg.obj = item;
                            msg.arg1 = position;
                            adapter.handler.sendMessage(msg);
                        } else {
                            APP.showToast(jsb.getString("msg"));
                        }
                    } else {
                        APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                    }
                } catch (Exception e) {
                    APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                }
                break;

            case 0:
                APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                break;
        }
    }
}
