package x2;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api.zzad;
import com.google.android.gms.internal.auth_api.zzao;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Callback for fulfilling the begin SignIn task */
public final class BeginSignInCallback extends zzad {
    /**
     * Completed from the status together with the begin sign-in result.
     */
    public final TaskCompletionSource source;

    /**
     * The options argument is ignored; only the completion source is kept.
     */
    public BeginSignInCallback(zzao options, TaskCompletionSource completionSource) {
        this.source = completionSource;
    }

    /**
     * Callback used to fulfill the source
     * @param status the status result
     * @param beginSignInResult the result of starting to sign in
     * @throws RemoteException when there is an error
     */
    @Override
    public final void IReader(Status status, BeginSignInResult beginSignInResult) throws RemoteException {
        TaskUtil.IReader(status, beginSignInResult, this.source);
    }
}
