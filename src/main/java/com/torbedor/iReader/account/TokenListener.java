/*
 * Completes a TokenRequest. On event 0 or event 5 it copies the owner's errorCode into the token's
 * state and reports to the callback with the token and a null last argument. Event 5 first runs
 * parseTokenResponse and reports its boolean, while event 0 always reports false.
 */
package com.torbedor.iReader.account;

import com.torbedor.net.OnHttpsEventListener;

class TokenListener implements OnHttpsEventListener {

    final TokenRequest owner;

    TokenListener(TokenRequest request) {
        this.owner = request;
    }

    @Override
    public void onHttpEvent(int event, Object obj) {
        switch (event) {
            case 0:
                // A "recv timeout" string payload sets errorCode to -1. Any other payload leaves
                // errorCode unchanged, which is 0 on a fresh request.
                if (obj != null && (obj instanceof String) && "recv timeout".equals((String) obj)) {
                    this.owner.errorCode = -1;
                }
                this.owner.token.setState(this.owner.errorCode);
                if (this.owner.callback != null) {
                    this.owner.callback.onResult(false, this.owner.errorCode, this.owner.token, null);
                    return;
                }
                return;
            case 5:
                boolean result = this.owner.parseTokenResponse((String) obj);
                this.owner.token.setState(this.owner.errorCode);
                if (!result && this.owner.callback != null) {
                    this.owner.callback.onResult(false, this.owner.errorCode, this.owner.token, null);
                    return;
                } else if (result && this.owner.callback != null) {
                    this.owner.callback.onResult(true, this.owner.errorCode, this.owner.token, null);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
