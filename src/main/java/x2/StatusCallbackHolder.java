package x2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.auth_api.zzh;

/**
 * StatusCallbackHolder
 * A status callback that passes the status to the result holder
 */
public final class StatusCallbackHolder extends zzh {
    /**
     * Receives the status. It is set once in the constructor and is never cleared after a reply.
     */
    public BaseImplementation.ResultHolder<Status> holder;

    public StatusCallbackHolder(BaseImplementation.ResultHolder<Status> resultHolder) {
        super();
        this.holder = resultHolder;
    }

    @Override
    public final void book(Status status) {
        // The status is passed through unchanged, so failures and successes reach the holder
        // alike.
        this.holder.setResult(status);
    }
}
