/*
 * Sets or clears the measurement-enabled setting on the service from zzee.reading, stamped with
 * the inherited timestamp.
 */
package app.data;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class SetMeasurementEnabledTask extends MeasurementTask {
    public final Boolean enabled;
    public final zzee service8;

    public SetMeasurementEnabledTask(zzee service, Boolean enabled) {
        super(service, true);
        this.service8 = service;
        this.enabled = enabled;
    }

    @Override
    public final void execute() throws RemoteException {
        // The Boolean has three states: TRUE or FALSE calls setMeasurementEnabled with that value,
        // while null calls clearMeasurementEnabled instead.
        if (this.enabled != null) {
            Preconditions.checkNotNull(zzee.reading(this.service8)).setMeasurementEnabled(this.enabled.booleanValue(), this.timestamp);
        } else {
            Preconditions.checkNotNull(zzee.reading(this.service8)).clearMeasurementEnabled(this.timestamp);
        }
    }
}
