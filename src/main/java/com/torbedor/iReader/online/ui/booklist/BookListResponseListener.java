/*
 * Turns the HTTP events of a book list request into an ActionCallback result and hides the
 * progress dialog.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpsEventListener;

import org.json.JSONObject;

class BookListResponseListener implements OnHttpsEventListener {
    final ActivityMyBookList.ActionCallback callback;
    final ActivityMyBookList activity;

    BookListResponseListener(ActivityMyBookList activity, ActivityMyBookList.ActionCallback actionCallback) {
        this.activity = activity;
        callback = actionCallback;
    }

    @Override
    public void onHttpEvent(int i, Object obj) {
        // Event 0 hides the progress dialog and reports failure. Any event other than 0 and 5 is
        // ignored and leaves the dialog showing.
        if (i != 5) {
            if (i == 0) {
                APP.hideProgressDialog();
                callback.onFailure();
            }
            return;
        }

        APP.hideProgressDialog();
        // A null body on event 5 hides the dialog but calls neither onSuccess nor onFailure.
        if (obj == null) {
            return;
        }

        String json = (String) obj;
        try {
            // Success needs a msg field equal to OK in any case. {"msg":"ok"} succeeds, while a
            // missing msg or {"msg":"fail"} fails. Unparsable text reaches the catch and reports
            // nothing.
            String msg = new JSONObject(json).optString("msg");
            if (!TextUtils.isEmpty(msg) && msg.equalsIgnoreCase("OK")) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        } catch (Exception exception) {
        }
    }
}
