/*
 * Queued call that, when run, passes the callback and stored int to getTestFlag on the service
 * interface from zzee.reading.
 */
package app.data;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

public final class GetTestFlagTask extends ServiceTask {
    public final zzbz callback;
    public final int flag;
    public final zzee service;

    public GetTestFlagTask(zzee service, zzbz callback, int i) {
        super(service, true);
        this.service = service;
        this.callback = callback;
        this.flag = i;
    }

    @Override
    public final void execute() throws RemoteException {
        // A null interface from zzee.reading makes checkNotNull throw before the call.
        Preconditions.checkNotNull(zzee.reading(this.service)).getTestFlag(this.callback, this.flag);
    }

    @Override
    public final void onFailure() {
        // Failure is reported as null to the callback.
        this.callback.reading(null);
    }
}
