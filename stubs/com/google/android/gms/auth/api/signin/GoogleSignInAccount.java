// Stand-in for Google Sign-In (Play services auth, not served; sign-in is not rebuilt here): every sign-in
// ends cancelled, so no account is ever given.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;

    GoogleSignInAccount(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }
}
