// Stand-in for Google Sign-In (Play services auth, not served; sign-in is not rebuilt here): every sign-in
// ends cancelled, so no account is ever given.
// The API object; its methods carry both the SDK names and the obfuscated ones that the app's code calls.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public final class GoogleSignInApi {
    public GoogleSignInApi() {
    }

    /** Whatever the sign-in screen returned, no account is in it here. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return e_2.cancelled();
    }

    /** getSignInResultFromIntent. */
    public e_2 a(Intent data) {
        return getSignInResultFromIntent(data);
    }

    /** getSignInIntent. */
    public Intent a(GoogleApiClient client) {
        return new Intent(GoogleSignInClient.ACTION_SIGN_IN).setPackage("com.google.android.gms");
    }

    /** silentSignIn: there is no signed-in account to restore. */
    public PendingResult<e_2> c(GoogleApiClient client) {
        return new PendingResult<e_2>(e_2.cancelled());
    }
}
