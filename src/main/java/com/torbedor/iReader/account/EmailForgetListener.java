/*
 * Reports a forgot-password email request through ResultCallback, hiding the progress dialog first
 * on both handled events.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpsEventListener;

import org.json.JSONObject;

class EmailForgetListener implements OnHttpsEventListener {

    final ResultCallback callback;
    final EmailTask owner;

    EmailForgetListener(EmailTask owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onHttpEvent(int type, Object result) {
        switch (type) {
        case 0: // request failed
            APP.hideProgressDialog();
            if (callback != null) {
                callback.onError();
            }
            break;
        case 5: // response received
            APP.hideProgressDialog();
            int code = 0;
            // A null result or text that isn't JSON goes to onError; only a parsed reply reaches
            // onResult.
            if (result != null) {
                try {
                    JSONObject json = new JSONObject((String) result);
                    code = json.optInt("code");
                    if (callback != null) {
                        // The first argument is always false here; the server code is passed as
                        // is, or 0 when the field is missing.
                        callback.onResult(false, code);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError();
                    }
                }
            } else {
                if (callback != null) {
                    callback.onError();
                }
            }
            break;
        }
    }
}
