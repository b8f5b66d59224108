/*
 * Routes HTTP events from the request back to its AuthCodeRequest, waking the thread that is
 * blocked in requestAuthCode.
 */
package com.torbedor.iReader.account;

import com.torbedor.net.OnHttpsEventListener;

class AuthCodeListener implements OnHttpsEventListener {

    final AuthCodeRequest owner;

    AuthCodeListener(AuthCodeRequest request) {
        this.owner = request;
    }

    @Override
    public void onHttpEvent(int event, Object obj) {
        switch (event) {
            case 0:
                this.owner.signalDone();
                return;
            case 5:
                // The response is parsed before signalling, so authCode is already stored when the
                // waiting thread wakes and returns it.
                this.owner.parseAuthCodeResponse((String) obj);
                this.owner.signalDone();
                return;
            default:
                return;
        }
    }
}
