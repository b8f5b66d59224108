/*
 * Keeps the Context and GoogleSignInOptions for one call; IReader sends the options with a new
 * SignInCallback to the zzt service of the zzf client, and the callback reads both fields back
 * when an account arrives.
 */
package a2;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.zzf;
import com.google.android.gms.auth.api.signin.internal.zzt;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class SignInMethod extends AuthApiMethod {
    public final Context context;
    public final GoogleSignInOptions options;

    public SignInMethod(GoogleApiClient client, Context context, GoogleSignInOptions options) {
        super(client);
        this.context = context;
        this.options = options;
    }

    @Override
    public final void IReader(Api.AnyClient client) throws RemoteException {
        ((zzt) ((zzf) client).getService()).read(new SignInCallback(this), this.options);
    }

    @Override
    public final Result reading(Status status) {
        // Given only a Status, the result carries a null account, the same shape SignInCallback
        // builds when no account comes back.
        return new GoogleSignInResult(null, status);
    }
}
