// Stand-in for Google Sign-In (Play services auth, not served; sign-in is not rebuilt here): every sign-in
// ends cancelled, so no account is ever given.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult extends e_2 {
    GoogleSignInResult(Status status, GoogleSignInAccount account) {
        super(status, account);
    }

    public boolean isSuccess() {
        return c();
    }

    public GoogleSignInAccount getSignInAccount() {
        return b();
    }
}
