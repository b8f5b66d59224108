/*
 * Forwards HTTP results to the callback of a PasswordChanger. Event 0 reports onResult(false, -1)
 * without parsing. Event 5 parses the payload with parseLoginResponse and reports that outcome
 * together with the owner's code. Other events, or a null callback, produce no call.
 */
package com.torbedor.iReader.account;

import com.torbedor.net.OnHttpsEventListener;

class PasswordChangeListener implements OnHttpsEventListener {

    final PasswordChanger owner;

    PasswordChangeListener(PasswordChanger changer) {
        this.owner = changer;
    }

    @Override
    public void onHttpEvent(int event, Object obj) {
        switch (event) {
            case 0:
                if (this.owner.callback != null) {
                    this.owner.callback.onResult(false, -1);
                    return;
                }
                return;
            case 5:
                boolean success = this.owner.parseLoginResponse((String) obj);
                if (this.owner.callback != null) {
                    this.owner.callback.onResult(success, this.owner.code);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
