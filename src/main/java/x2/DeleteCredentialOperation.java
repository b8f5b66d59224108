/*
 * Runs a credential call that hands the zzx service only a StatusCallbackHolder over this
 * operation. The Status the service reports therefore becomes the operation's result.
 */
package x2;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zzj;
import com.google.android.gms.internal.auth_api.zzx;

/**
 * DeleteCredentialOperation
 * The call to the service that passes only a status callback
 */
public final class DeleteCredentialOperation extends ApiMethodBase {

    public DeleteCredentialOperation(zzj zzj, GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final void execute(Context context, zzx service) throws RemoteException {
        service.IReader(new StatusCallbackHolder(this));
    }

    /**
     * On failure the given Status itself is the result, the same type StatusCallbackHolder
     * delivers on success.
     */
    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }
}
