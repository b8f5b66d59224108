/*
 * Reports, via the owner's parseSigned, whether the reply's body is marked signed, and passes that
 * to ResultCallback.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpsEventListener;

class EmailVerifyListener implements OnHttpsEventListener {

    final ResultCallback callback;
    final EmailTask owner;

    EmailVerifyListener(EmailTask owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onHttpEvent(int type, Object result) {
        switch (type) {
        // Like the response branch, a failed request hides the progress dialog.
        case 0: // request failed
            APP.hideProgressDialog();
            if (callback != null) {
                callback.onError();
            }
            break;
        case 5: // response received
            APP.hideProgressDialog();
            if (result != null) {
                // Because parseSigned swallows parse errors, malformed text reaches
                // onResult(false, 0) rather than onError; only a null result or a failed request
                // gives onError, and the code argument is always 0.
                boolean signed = owner.parseSigned((String) result);
                if (callback != null) {
                    callback.onResult(signed, 0);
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
