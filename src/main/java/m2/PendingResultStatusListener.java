/*
 * Bridges a PendingResult to a Task. When the status arrives, a failed Status completes the
 * TaskCompletionSource with an exception built by ApiExceptionUtil. A successful one completes it
 * with the converter's value for the result.
 */
package m2;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.common.internal.zas;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

public final class PendingResultStatusListener implements PendingResult.StatusListener {
    public final PendingResult pendingResult;
    public final TaskCompletionSource taskSource;
    public final PendingResultUtil.ResultConverter converter;
    public final zas callbacks;

    public PendingResultStatusListener(final PendingResult pendingResult, final TaskCompletionSource taskSource, final PendingResultUtil.ResultConverter converter, final zas callbacks) {
        super();
        this.pendingResult = pendingResult;
        this.taskSource = taskSource;
        this.converter = converter;
        this.callbacks = callbacks;
    }

    @Override
    public final void onComplete(final Status status) {
        if (!status.isSuccess()) {
            this.taskSource.setException(ApiExceptionUtil.fromStatus(status));
            return;
        }
        // The result is read with a zero timeout because the status callback means it is already
        // complete; the converter then decides the task's value, for example null from
        // NullResultConverter.
        final Result result = this.pendingResult.await(0L, TimeUnit.MILLISECONDS);
        this.taskSource.setResult(this.converter.convert(result));
    }
}
