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

    /** getId, under one of the names the app's code calls. */
    public String b() {
        return id;
    }

    /** getIdToken, under one of the names the app's code calls. */
    public String c() {
        return idToken;
    }

    /** getId, under one of the names the app's code calls. */
    public String static__2() {
        return id;
    }

    /** getIdToken, under one of the names the app's code calls. */
    public String lala() {
        return idToken;
    }
}
