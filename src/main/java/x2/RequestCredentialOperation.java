package x2;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zzg;
import com.google.android.gms.internal.auth_api.zzj;
import com.google.android.gms.internal.auth_api.zzx;

/**
 * RequestCredentialOperation
 * The task for requesting a credential
 */
public final class RequestCredentialOperation extends ApiMethodBase {

    public final CredentialRequest request;

    /**
     * The zzj argument is accepted but never stored or used.
     */
    public RequestCredentialOperation(zzj zzj, GoogleApiClient googleApiClient, CredentialRequest request) {
        super(googleApiClient);
        this.request = request;
    }

    /**
     * The call to the service that executes the credential request
     * @param context the context to use
     * @param service the service to get the credential from
     * @throws RemoteException if there was an unknown remote error
     */
    @Override
    public final void execute(Context context, zzx service) throws RemoteException {
        // The request is passed to the service without a null check. CredentialCallback sends the
        // reply back to this operation.
        service.IReader(new CredentialCallback(this), request);
    }

    @Override
    public final Result createFailedResult(Status status) { return zzg.IReader(status); }
}
