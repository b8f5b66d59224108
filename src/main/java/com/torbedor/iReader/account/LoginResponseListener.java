/*
 * Handles login replies for a LoginTask: any event whose task has been superseded by a newer start
 * time is dropped first, and the rest are reported through the owner's current callback.
 */
package com.torbedor.iReader.account;

import com.torbedor.net.OnHttpsEventListener;

class LoginResponseListener implements OnHttpsEventListener {

    final LoginTask owner;

    LoginResponseListener(LoginTask owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(int type, Object result) {
        switch (type) {
        case 0: // request failed
            // A stale event returns with no callback at all, so only the newest attempt reports.
            if (!owner.isStartTimeUnchanged()) {
                return;
            }
            if (owner.callback != null) {
                owner.callback.onLoginResult(false, BaseAccountTask.RESULT_FAIL, null, false, false);
            }
            break;
        case 5: // response received
            if (!owner.isStartTimeUnchanged()) {
                return;
            }
            // Parsing fills the owner's code, pcodeSid and flags before they are read below;
            // owner.callback is read at event time, so a callback set after login still receives
            // the result.
            boolean success = owner.parseLoginResponse((String) result);
            if (owner.callback != null) {
                owner.callback.onLoginResult(success, owner.code, owner.pcodeSid, owner.isNewlyBind, owner.mergedFlag);
            }
            break;
        }
    }
}
