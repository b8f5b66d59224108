/*
 * Sends the stored Credential to the zzx service, wrapped in zzt. A StatusCallbackHolder over this
 * operation goes with it, so the service's reply Status becomes the operation's result. A failure
 * yields the Status itself.
 */
package x2;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zzj;
import com.google.android.gms.internal.auth_api.zzt;
import com.google.android.gms.internal.auth_api.zzx;

/**
 * SaveCredentialOperation
 * The call to the service that passes a credential wrapped in zzt
 */
public final class SaveCredentialOperation extends ApiMethodBase {

    public final Credential credential;

    public SaveCredentialOperation(zzj zzj, GoogleApiClient googleApiClient, Credential credential) {
        super(googleApiClient);
        this.credential = credential;
    }

    @Override
    public final void execute(Context context, zzx service) throws RemoteException {
        // A new holder and a new zzt wrapper are built on each execute, from the credential fixed
        // at construction.
        service.IReader(new StatusCallbackHolder(this), new zzt(this.credential));
    }

    /**
     * Returning the bare Status keeps failure and success results alike, since the holder also
     * delivers a Status.
     */
    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }
}
