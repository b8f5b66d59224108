/*
 * Makes a status-only call as a RemoteCall. Given a zzaw client and a TaskCompletionSource, it
 * passes a StatusCallback over the source, together with options.path().reading(), to the client's
 * zzai service. The task then completes or fails from the returned Status.
 */
package x2;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.auth_api.zzai;
import com.google.android.gms.internal.auth_api.zzao;
import com.google.android.gms.internal.auth_api.zzaw;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Performs a call with the Status callback */
public final class StatusRemoteCall implements RemoteCall {
    public final zzao options;

    public StatusRemoteCall(zzao options) {
        this.options = options;
    }

    @Override
    public final void accept(Object client, Object completion) throws RemoteException {
        zzao options = this.options;
        zzai service = ((zzaw) client).getService();
        StatusCallback statusCallback = new StatusCallback(options, (TaskCompletionSource)completion);
        // options must be non-null here, since path() is called on it before the service is
        // reached.
        service.IReader(statusCallback, options.path().reading());
    }
}
