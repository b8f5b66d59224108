/*
 * IReader casts the connected client to zzf, takes its service as zzt and calls that service's
 * IReader with a new SignOutCallback and the client's novel() value; the callback later returns
 * the reply Status to this object's IReader.
 */
package a2;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.internal.zzf;
import com.google.android.gms.auth.api.signin.internal.zzt;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class SignOutMethod extends AuthApiMethod {
    public SignOutMethod(GoogleApiClient client) {
        super(client);
    }

    @Override
    public final void IReader(Api.AnyClient client) throws RemoteException {
        zzf signInClient = (zzf) client;
        ((zzt) signInClient.getService()).IReader(new SignOutCallback(this), signInClient.novel());
    }

    @Override
    public final Result reading(Status status) {
        // A Status is itself a Result, so it is returned unchanged.
        return status;
    }
}
