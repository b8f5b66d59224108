// Stand-in for Google Sign-In (Play services auth, not served; sign-in is not rebuilt here): every sign-in
// ends cancelled, so no account is ever given.
// The API object (Auth.GoogleSignInApi).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {
    public GoogleSignInApi() {
    }

    /** Whatever the sign-in screen returned, no account is in it here. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return GoogleSignInResult.cancelled();
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(GoogleSignInClient.ACTION_SIGN_IN).setPackage("com.google.android.gms");
    }

    /** No one is signed in, so it completes at once. */
    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<Status>(new Status(Status.SUCCESS));
    }
}
