/*
 * Reports an email-bind result through LoginCallback using only the reply's code; unlike login, it
 * reads no body and writes nothing to Account.
 */
package com.torbedor.iReader.account;

import com.torbedor.net.OnHttpsEventListener;

import org.json.JSONObject;

class EmailBindListener implements OnHttpsEventListener {

    final LoginCallback callback;
    final EmailTask owner;

    EmailBindListener(EmailTask owner, LoginCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onHttpEvent(int type, Object result) {
        // Starts at RESULT_FAIL so unparsable text, or a reply without code, reports failure with
        // -1.
        int code = BaseAccountTask.RESULT_FAIL;

        switch (type) {
        case 0: // request failed
            if (callback != null) {
                callback.onLoginResult(false, BaseAccountTask.RESULT_FAIL, null, false, false);
            }
            break;
        case 5: // response received
            try {
                JSONObject json = new JSONObject((String) result);
                code = json.optInt("code", BaseAccountTask.RESULT_FAIL);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (callback != null) {
                // Success means code 0; pcodeSid is null and both flags are false because bind
                // replies aren't parsed further.
                callback.onLoginResult(code == 0, code, null, false, false);
            }
            break;
        }
    }
}
