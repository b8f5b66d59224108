/*
 * Task that asks the remote service for the app id, with the reply going to the given zzbz
 * listener.
 */
package app.data;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

public final class GetAppIdTask
extends MeasurementTask {
    public final zzbz listener;
    public final zzee service5;

    public GetAppIdTask(zzee measurement, zzbz listener) {
        super(measurement, true);
        this.service5 = measurement;
        this.listener = listener;
    }

    @Override
    public final void execute() throws RemoteException {
        Preconditions.checkNotNull(zzee.reading(this.service5)).getGmpAppId(this.listener);
    }

    /**
     * Runs when the service check in run is true or execute throws, so the listener still gets an
     * answer: null.
     */
    @Override
    public final void onFallback() {
        this.listener.reading(null);
    }
}
