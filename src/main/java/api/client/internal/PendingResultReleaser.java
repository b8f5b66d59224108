/*
 * When the garbage collector finalizes this holder, it passes BasePendingResult.IReader(result) to
 * BasePendingResult.read, then runs the superclass finalizer.
 */
package api.client.internal;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zar;

public final class PendingResultReleaser {
    public final BasePendingResult result;

    /**
     * The zar argument is not stored.
     */
    public PendingResultReleaser(BasePendingResult result, zar marker) {
        this.result = result;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.read(BasePendingResult.IReader(result));
        super.finalize();
    }
}
