package x2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api.zzao;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * StatusCallback
 * Used for getting a simple status result
 */
public final class StatusCallback extends IStatusCallback.Stub {
    /**
     * Completed by onResult from the status alone.
     */
    public final TaskCompletionSource src;

    /**
     * The options argument is ignored; only the completion source is kept.
     */
    public StatusCallback(zzao options, TaskCompletionSource source) { this.src = source; }

    /**
     * The onResult callback used to fulfill the task source
     * @param status the status result
     * @throws RemoteException when there is an error
     */
    @Override
    public final void onResult(Status status) throws RemoteException {
        // Sets the task result when the status succeeds; otherwise the task fails with an
        // ApiException built from the status.
        TaskUtil.setResultOrApiException(status, this.src);
    }
}
