/*
 * Starts sign-in as a RemoteCall. Given a zzaw client and a TaskCompletionSource, it wraps the
 * source in a BeginSignInCallback. It then passes that callback and the request to the client's
 * zzai service through IReader, and the callback completes the task when the service replies.
 */
package x2;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.auth_api.zzai;
import com.google.android.gms.internal.auth_api.zzao;
import com.google.android.gms.internal.auth_api.zzaw;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Executes the call to start signing in on the service */
public final class BeginSignInCall implements RemoteCall {
    public final zzao options;
    public final BeginSignInRequest request;

    public BeginSignInCall(zzao options, BeginSignInRequest request) {
        this.options = options;
        this.request = request;
    }

    @Override
    public final void accept(Object client, Object completion) throws RemoteException {
        zzao options = this.options;
        BeginSignInRequest request = this.request;
        // A client that is not a zzaw throws ClassCastException here, before any service call.
        zzai service = ((zzaw) client).getService();
        BeginSignInCallback beginSignInCallback = new BeginSignInCallback(options, (TaskCompletionSource)completion);
        // checkNotNull throws for a null request, so the service is never reached without one.
        service.IReader(beginSignInCallback, Preconditions.checkNotNull(request));
    }
}
