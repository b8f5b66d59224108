package x2;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.auth_api.zzq;
import com.google.android.gms.internal.auth_api.zzx;

/**
 * ApiMethodBase
 * The base class for calls made on the zzx service
 * @param <R> a type that inherits from Result
 */
public abstract class ApiMethodBase<R extends Result> extends BaseImplementation.ApiMethodImpl<R, zzq> {

    public ApiMethodBase(GoogleApiClient googleApiClient) {
        // Every subclass is bound to the Auth.novel API, so the client passed to doExecute is the
        // one that API builds.
        super(Auth.novel, googleApiClient);
    }

    /**
     * Runs the call with the client's context and service
     * @param client the client to run the call on
     * @throws RemoteException if low level error occurs
     */
    @Override
    public void doExecute(zzq client) throws RemoteException {
        // Splits the client into its context and service so subclasses only deal with the zzx
        // service.
        this.execute(client.getContext(), client.getService());
    }

    /**
     * Makes the call on the given service
     * @param context the context to use
     * @param zzxService the service to use
     * @throws DeadObjectException when the service is dead
     * @throws RemoteException when the service throws an error
     */
    public abstract void execute(Context context, zzx zzxService) throws DeadObjectException, RemoteException;

    /**
     * The cast is unchecked, so a Result of the wrong subtype is not caught here. It fails later,
     * where the holder's value is used as R.
     */
    @Override
    @KeepForSdk
    public void setResult(Object result) { super.setResult((R) (Result) result); }
}
