/*
 * Turns the HTTP outcome of an email activation into ActionCallback calls: a failed request
 * becomes onSendError, and a reply becomes onSendResult with its code and msg.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpsEventListener;

import org.json.JSONObject;

class EmailActivateListener implements OnHttpsEventListener {

    final ActionCallback callback;
    final EmailTask owner;

    EmailActivateListener(EmailTask owner, ActionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onHttpEvent(int type, Object result) {
        // Event types other than 0 and 5 are ignored.
        switch (type) {
        case 0: // request failed
            APP.hideProgressDialog();
            if (callback != null) {
                callback.onSendError();
            }
            break;
        case 5: // response received
            APP.hideProgressDialog();
            // The dialog is hidden before the callback in both branches. A missing code reads as 0
            // and a missing msg as empty; text that is not valid JSON goes to onSendError instead.
            try {
                JSONObject json = new JSONObject((String) result);
                int code = json.optInt("code");
                String msg = json.optString("msg");
                if (callback != null) {
                    callback.onSendResult(code, msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onSendError();
                }
            }
            break;
        }
    }
}
