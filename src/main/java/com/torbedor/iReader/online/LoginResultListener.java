/*
 * Reacts to a login result for a JavascriptAction. Result 1 shows the QR login success toast and
 * calls the owner's runOnHandler. Results 2 and 3 show a general network error toast, and any
 * other result does nothing.
 */
package com.torbedor.iReader.online;

import com.torbedor.iReader.account.SceneConstants;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class LoginResultListener implements SceneConstants {
    final JavascriptAction owner;
    
    LoginResultListener(final JavascriptAction owner) {
        this.owner = owner;
    }
    
    @Override
    public void onResult(final int n) {
        switch (n) {
            case 1: {
                APP.showToast(R.string.login_QR_success);
                this.owner.runOnHandler();
                break;
            }
            default: {
                break;
            }
            case 2:
            case 3: {
                APP.showToast(R.string.network_general_error);
                break;
            }
        }
    }
}
