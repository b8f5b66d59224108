/*
 * Bridges HTTP events to AuthCodeFetcher. Event 5 passes its String result to parseResponse and
 * then releases the blocked caller, while event 0 releases it without parsing. Other ids are
 * ignored, so the caller keeps waiting.
 */
package com.torbedor.iReader.account;

import com.torbedor.net.OnHttpsEventListener;

class AuthCodeResponseListener implements OnHttpsEventListener {

    final AuthCodeFetcher owner;

    AuthCodeResponseListener(AuthCodeFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(int id, Object result) {
        switch (id) {
            case 0: {
                owner.signal();
            }
            break;

            case 5: {
                owner.parseResponse((String) result);
                owner.signal();
            }
            break;

            default:
                break;
        }
    }
}
