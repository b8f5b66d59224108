/*
 * Routes an authentication result into AuthorActivity. A success stores the new token, and a
 * failure copies the reported state into the token already held. Every path marks step 2 done
 * except the one that restarts login.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.account.AuthCallback;
import com.torbedor.iReader.account.AuthToken;
import com.torbedor.iReader.app.Device;

class AuthorAuthCallback implements AuthCallback {
    final AuthorActivity activity;

    AuthorAuthCallback(AuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResult(boolean z, int i, AuthToken authToken, String str) {
        if (z) {
            this.activity.token = authToken;
            AuthorActivity.markStepDone(this.activity, 2);
        } else if (!z && this.activity.loginStarted && -1 != Device.getNetType()) {
            if (authToken != null && this.activity.token != null) {
                this.activity.token.setState(authToken.getState());
            }
            // State 6 restarts login instead of finishing step 2; any other state, or a null
            // token, ends the step.
            if (authToken != null && authToken.getState() == 6) {
                this.activity.startLogin();
            } else {
                AuthorActivity.markStepDone(this.activity, 2);
            }
        } else {
            if (authToken != null && this.activity.token != null) {
                this.activity.token.setState(authToken.getState());
            }
            AuthorActivity.markStepDone(this.activity, 2);
        }
    }

    @Override
    public void onAuthStart() {
    }
}
