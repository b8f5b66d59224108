/*
 * Shared base for the revoke, sign-in and sign-out calls in this package: it passes Auth.path and
 * the given client to ApiMethodImpl and fixes the client type to zzf.
 */
package a2;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.internal.zzf;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

public abstract class AuthApiMethod<R extends Result> extends BaseImplementation.ApiMethodImpl<R, zzf> {
    public AuthApiMethod(GoogleApiClient client) {
        super(Auth.path, client);
    }
}
