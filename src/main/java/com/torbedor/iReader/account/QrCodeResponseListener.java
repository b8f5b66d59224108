/*
 * Maps HTTP events onto QrCodeAuthorizer. Event 5 hands its String result to the response handler,
 * and event 0 reports failure 2, which ResultListener documents as a network failure. Other ids
 * are ignored.
 */
package com.torbedor.iReader.account;

import com.torbedor.net.OnHttpsEventListener;

class QrCodeResponseListener implements OnHttpsEventListener {

    final QrCodeAuthorizer owner;

    QrCodeResponseListener(QrCodeAuthorizer owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(int id, Object result) {
        if (id == 5) {
            QrCodeAuthorizer.handleResponseFrom(
                owner,
                (String) result
            );
        } else if (id == 0) {
            QrCodeAuthorizer.notifyFailureFrom(
                owner, 2
            );
        }
    }
}
