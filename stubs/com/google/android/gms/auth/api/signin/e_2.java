// Stand-in for Google Sign-In (Play services auth, not served; sign-in is not rebuilt here): every sign-in
// ends cancelled, so no account is ever given.
// The sign-in result under the obfuscated name (e_2) that the app's code uses; GoogleSignInResult is the same.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class e_2 implements Result {
    private final Status status;
    private final GoogleSignInAccount account;

    e_2(Status status, GoogleSignInAccount account) {
        this.status = status;
        this.account = account;
    }

    /** The result of a sign-in that the user or the missing Play services cancelled. */
    static GoogleSignInResult cancelled() {
        return new GoogleSignInResult(new Status(12501, "SIGN_IN_CANCELLED"), null);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    /** isSuccess. */
    public boolean c() {
        return status.isSuccess();
    }

    /** getSignInAccount. */
    public GoogleSignInAccount b() {
        return account;
    }
}
