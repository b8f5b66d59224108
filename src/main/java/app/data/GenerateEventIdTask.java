/*
 * Queued call that asks the service from zzee.reading to generate an event id and deliver it
 * through the stored zzbz callback. On the failure path the callback is handed null instead.
 */
package app.data;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

public final class GenerateEventIdTask extends MeasurementTask {
    public final zzbz callback;
    public final zzee service11;

    public GenerateEventIdTask(zzee service, zzbz callback) {
        super(service, true);
        this.service11 = service;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        Preconditions.checkNotNull(zzee.reading(this.service11)).generateEventId(this.callback);
    }

    @Override
    public final void onFailure() {
        // The callback still gets a call when the base class takes the failure path, with null as
        // its value.
        this.callback.reading(null);
    }
}
