/*
 * Queued call that asks the service from zzee.reading for the current screen class, delivered
 * through the stored zzbz callback. On the failure path the callback receives null.
 */
package app.data;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

public final class GetCurrentScreenClassTask extends MeasurementTask {
    public final zzbz callback;
    public final zzee service9;

    public GetCurrentScreenClassTask(zzee service, zzbz callback) {
        super(service, true);
        this.service9 = service;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        Preconditions.checkNotNull(zzee.reading(this.service9)).getCurrentScreenClass(this.callback);
    }

    @Override
    public final void onFailure() {
        // The callback is still answered when the base class takes the failure path, with null as
        // the value.
        this.callback.reading(null);
    }
}
