package x2;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zzj;
import com.google.android.gms.internal.auth_api.zzx;
import com.google.android.gms.internal.auth_api.zzz;

/**
 * StoreCredentialOperation
 * The call to the service that passes a credential wrapped in zzz
 */
public final class StoreCredentialOperation extends ApiMethodBase {

    public final Credential credential;

    /**
     * The zzj argument is accepted but never stored or used.
     */
    public StoreCredentialOperation(zzj zzj, GoogleApiClient googleApiClient, Credential credential) {
        super(googleApiClient);
        this.credential = credential;
    }

    /**
     * Executes the call to the service with the wrapped credential
     * @param context the context to use
     * @param service the service to call
     * @throws RemoteException when there is a general failure of some kind
     */
    @Override
    public final void execute(Context context, zzx service) throws RemoteException {
        // The credential goes in a zzz, whereas SaveCredentialOperation wraps it in a zzt. The two
        // wrappers must not be swapped.
        service.IReader(new StatusCallbackHolder(this), new zzz(this.credential));
    }

    @Override
    public final Result createFailedResult(Status status) { return status; }
}
