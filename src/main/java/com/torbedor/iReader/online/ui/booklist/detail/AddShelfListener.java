/*
 * Handles the HTTP reply to the request that the adapter's addToBookshelf sends after it shows a
 * progress dialog. When source is 5, it closes the dialog and passes the "Data" object, found
 * under "command" in the JSON reply, to the download handler. When source is 0, it shows a failure
 * toast and closes the dialog.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;
import com.torbedor.read.R;

import app.download.DownloadCallbackHolder;

import org.json.JSONObject;

class AddShelfListener implements HttpEventListener {
    final BookListDetailAdapter adapter;

    AddShelfListener(BookListDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int source, Object message) {
        switch (source) {

            case 5:
                adapter.dismissProgress();
                // A null reply with source 5 only closes the dialog and shows no toast.
                if (message != null) {
                    try {
                        String recePacket = (String) message;
                        final JSONObject jsb = new JSONObject(recePacket);
                        JSONObject command = jsb.getJSONObject("command");
                        JSONObject bookJsb = command.getJSONObject("Data");
                        DownloadCallbackHolder.webHandler.doDownload(bookJsb, false, false);
                    } catch (Exception e) {
                        APP.showToast(APP.getString(R.string.booklist_detail_add_shelf_fail));
                    }
                }
                break;

            case 0:
                APP.showToast(APP.getString(R.string.booklist_detail_add_shelf_fail));
                adapter.dismissProgress();
                break;
        }
    }
}
