/*
 * Handles responses to the SMS login poll request and decides whether the SmsLoginManager
 * succeeds, polls again or fails.
 */
package com.torbedor.iReader.account;

import com.torbedor.net.OnHttpsEventListener;

class SmsHttpListener implements OnHttpsEventListener {

    final SmsLoginManager owner;

    SmsHttpListener(SmsLoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(int eventType, Object data) {
        switch (eventType) {
            // Event 5 carries the response body. A parsed login posts message 100 so that success
            // runs on the handler thread, code 30016 polls again, and any other code fails.
            case 5: {
                // When the base task's start time has changed, this response is dropped as
                // not-logged-in, which shows no toast.
                if (!owner.isStartTimeUnchanged()) {
                    owner.onLoginFailed(SmsLoginManager.ERROR_NOT_LOGGED_IN);
                    break;
                }
                String json = (String) data;
                if (owner.parseLoginResponse(json)) {
                    owner.handler.sendEmptyMessage(100);
                } else if (owner.code == 30016) {
                    owner.requestSms(owner.uniqueId);
                } else {
                    owner.onLoginFailed(owner.code);
                }
                break;
            }
            // Event 0 always triggers another poll unless the start time changed.
            case 0: {
                if (!owner.isStartTimeUnchanged()) {
                    owner.onLoginFailed(SmsLoginManager.ERROR_NOT_LOGGED_IN);
                    break;
                }
                owner.requestSms(owner.uniqueId);
                break;
            }
            // Event 11 fails with the network error, but when the start time has changed it is
            // ignored without any callback.
            case 11:
                if (!owner.isStartTimeUnchanged()) {
                    break;
                }
                owner.onLoginFailed(SmsLoginManager.ERROR_NETWORK);
                break;
        }
    }
}
