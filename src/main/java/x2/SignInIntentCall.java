/*
 * Requests a sign-in intent as a RemoteCall. Given a zzaw client and a TaskCompletionSource, it
 * builds a PendingIntentCallback over the source. It then passes that callback and the
 * GetSignInIntentRequest to the client's zzai service through IReader, and the callback completes
 * the task with the returned PendingIntent.
 */
package x2;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.auth_api.zzai;
import com.google.android.gms.internal.auth_api.zzao;
import com.google.android.gms.internal.auth_api.zzaw;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Performs calls to get the sign in intent */
public final class SignInIntentCall implements RemoteCall {
    public final zzao options;
    public final GetSignInIntentRequest request;

    public SignInIntentCall(zzao options, GetSignInIntentRequest request) {
        this.options = options;
        this.request = request;
    }

    @Override
    public final void accept(Object client, Object completion) throws RemoteException {
        zzao options = this.options;
        GetSignInIntentRequest request = this.request;
        // A client that is not a zzaw throws ClassCastException here, before any service call.
        zzai service = ((zzaw) client).getService();
        PendingIntentCallback pendingIntentCallback = new PendingIntentCallback(options, (TaskCompletionSource)completion);
        // checkNotNull throws for a null request, so no call reaches the service without one.
        service.IReader(pendingIntentCallback, Preconditions.checkNotNull(request));
    }
}
