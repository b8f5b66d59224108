/*
 * Task that starts exposure timing for an ad unit on the remote service, stamped with the elapsed
 * realtime taken at construction.
 */
package app.data;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class BeginAdExposureTask
extends MeasurementTask {
    public final String adUnitId;
    public final zzee service2;

    public BeginAdExposureTask(zzee measurement, String string) {
        super(measurement, true);
        this.service2 = measurement;
        this.adUnitId = string;
    }

    @Override
    public final void execute() throws RemoteException {
        // A null interface from zzee.reading makes checkNotNull throw, and the base run then
        // reports the error.
        Preconditions.checkNotNull(zzee.reading(this.service2)).beginAdUnitExposure(this.adUnitId, this.startElapsedRealtime);
    }
}
