/*
 * Task that ends exposure timing for an ad unit on the remote service, stamped with the elapsed
 * realtime taken at construction.
 */
package app.data;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class EndAdExposureTask
extends MeasurementTask {
    public final String adUnitId;
    public final zzee service4;

    public EndAdExposureTask(zzee measurement, String string) {
        super(measurement, true);
        this.service4 = measurement;
        this.adUnitId = string;
    }

    @Override
    public final void execute() throws RemoteException {
        // A null interface from zzee.reading makes checkNotNull throw, and the base run then
        // reports the error.
        Preconditions.checkNotNull(zzee.reading(this.service4)).endAdUnitExposure(this.adUnitId, this.startElapsedRealtime);
    }
}
