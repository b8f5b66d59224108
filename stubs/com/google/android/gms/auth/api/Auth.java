// Stand-in for Google Sign-In (Play services auth, not served; sign-in is not rebuilt here): every sign-in
// ends cancelled, so no account is ever given.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}
