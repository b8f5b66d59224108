/*
 * Saves a password as a RemoteCall. Given a zzab client and a TaskCompletionSource, it builds a
 * SavePasswordCallback over the source. It then passes that callback and the request to the
 * client's zzac service through IReader, and the callback completes the task when the service
 * replies.
 */
package x2;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.auth_api.zzab;
import com.google.android.gms.internal.auth_api.zzac;
import com.google.android.gms.internal.auth_api.zzak;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * SavePasswordCall
 * Executes the call to the service for starting the save password task
 */
public final class SavePasswordCall implements RemoteCall {
    public final zzak options;
    public final SavePasswordRequest request;

    public SavePasswordCall(zzak options, SavePasswordRequest request) {
        this.options = options;
        this.request = request;
    }

    @Override
    public final void accept(Object client, Object completion) throws RemoteException {
        zzak options = this.options;
        SavePasswordRequest request = this.request;
        // A client that is not a zzab throws ClassCastException here, before any service call.
        zzac service = ((zzab) client).getService();
        SavePasswordCallback savePasswordCallback = new SavePasswordCallback(options, (TaskCompletionSource)completion);
        // checkNotNull throws for a null request, so the service is never called without one.
        service.IReader(savePasswordCallback, Preconditions.checkNotNull(request));
    }
}
