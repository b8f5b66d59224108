/*
 * Feeds an email login reply through the owner's parseLoginResponse and reports the outcome to
 * LoginCallback.
 */
package com.torbedor.iReader.account;

import com.torbedor.net.OnHttpsEventListener;

class EmailLoginListener implements OnHttpsEventListener {

    final LoginCallback callback;
    final EmailTask owner;

    EmailLoginListener(EmailTask owner, LoginCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onHttpEvent(int type, Object result) {
        switch (type) {
        case 0: // request failed
            if (callback != null) {
                callback.onLoginResult(false, BaseAccountTask.RESULT_FAIL, null, false, false);
            }
            break;
        case 5: // response received
            // Parsing must run first, because it stores code, pcodeSid and the two flags on the
            // owner that the callback below reads. No start-time check is made, so a late reply is
            // still applied.
            boolean success = owner.parseLoginResponse((String) result);
            if (callback != null) {
                callback.onLoginResult(success, owner.code, owner.pcodeSid, owner.isNewlyBind, owner.mergedFlag);
            }
            break;
        }
    }
}
