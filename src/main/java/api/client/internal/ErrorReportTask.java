/*
 * Locked-state task that reports a stored ConnectionResult to the manager field of an ErrorManager
 * through zaaw.IReader.
 */
package api.client.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabf;

import javax.annotation.concurrent.GuardedBy;

public final class ErrorReportTask extends LockedStateTask {
    public final ErrorManager errorManager;
    public final ConnectionResult result;

    public ErrorReportTask(ErrorManager errorManager, zabf zabf, ConnectionResult connectionResult) {
        super(zabf);
        this.errorManager = errorManager;
        this.result = connectionResult;
    }

    /**
     * The GuardedBy annotation states that callers must hold mLock; executeLocked simply forwards
     * here.
     */
    @GuardedBy("mLock")
    public final void runLocked() {
        zaaw.IReader(errorManager.manager, this.result);
    }

    @Override
    @GuardedBy("mLock")
    public final void executeLocked() {
        runLocked();
    }
}
