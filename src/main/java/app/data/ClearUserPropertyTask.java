/*
 * Queued measurement call that clears a conditional user property when run. It passes the stored
 * name, origin and params unchanged to the service returned by zzee.reading.
 */
package app.data;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class ClearUserPropertyTask extends MeasurementTask {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final zzee service7;

    public ClearUserPropertyTask(zzee service, String name, String origin, Bundle params) {
        super(service, true);
        this.service7 = service;
        this.name = name;
        this.origin = origin;
        this.params = params;
    }

    @Override
    public final void execute() throws RemoteException {
        // checkNotNull throws NullPointerException if zzee.reading yields null, so the clear is
        // never attempted without a service.
        Preconditions.checkNotNull(zzee.reading(this.service7)).clearConditionalUserProperty(this.name, this.origin, this.params);
    }
}
