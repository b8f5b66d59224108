package x2;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api.zzaj;
import com.google.android.gms.internal.auth_api.zzak;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * SavePasswordCallback
 * Callback for fulfilling the task source from the save password result
 */
public final class SavePasswordCallback extends zzaj {
    /**
     * Completed from the status together with the save result.
     */
    public final TaskCompletionSource source;

    /**
     * The options argument is ignored; only the completion source is kept.
     */
    public SavePasswordCallback(zzak options, TaskCompletionSource completionSource) {
        this.source = completionSource;
    }

    /**
     * Callback used to fulfill the save password task source
     * @param status of trying to save the password
     * @param savePasswordResult the result of the save operation
     * @throws RemoteException when there is an error
     */
    @Override
    public final void IReader(Status status, SavePasswordResult savePasswordResult) throws RemoteException {
        // Completes the source using both the status and the result of the save.
        TaskUtil.IReader(status, savePasswordResult, this.source);
    }
}
