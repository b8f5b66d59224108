/*
 * Completes a TaskCompletionSource from the service's sign-in intent reply. IReader hands the
 * Status, the PendingIntent and the stored source to TaskUtil.IReader.
 */
package x2;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api.zzah;
import com.google.android.gms.internal.auth_api.zzao;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * PendingIntentCallback
 * The callback for fulfilling the sign-in intention
 */
public final class PendingIntentCallback extends zzah {
    /**
     * Set from the completion object SignInIntentCall casts to TaskCompletionSource.
     */
    public final TaskCompletionSource source;

    public PendingIntentCallback(zzao options, TaskCompletionSource completionSource) {
        this.source = completionSource;
    }

    @Override
    public final void IReader(Status status, PendingIntent pendingIntent) throws RemoteException {
        TaskUtil.IReader(status, pendingIntent, this.source);
    }
}
