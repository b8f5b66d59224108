/*
 * Forwards each event callback to a remote listener with the same four arguments. A
 * RemoteException from the listener is caught and logged through the service's runtime instead of
 * reaching the caller. If that runtime is null, the exception is dropped without a log.
 */
package app.events;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzge;
import com.google.android.gms.measurement.internal.zzhf;

public final class EventListenerProxy implements zzhf {
    public final AppMeasurementDynamiteService service;
    public final zzci listener;

    public EventListenerProxy(AppMeasurementDynamiteService appMeasurementDynamiteService, zzci listener) {
        this.service = appMeasurementDynamiteService;
        this.listener = listener;
    }

    @Override // com.google.android.gms.measurement.internal.zzhf
    public final void IReader(String str, String str2, Bundle bundle, long j) {
        try {
            // Only RemoteException is caught; other exceptions from the listener still propagate.
            this.listener.IReader(str, str2, bundle, j);
        } catch (RemoteException e) {
            zzge runtime = this.service.book;
            if (runtime != null) {
                runtime.reading().this__3().IReader("Event listener threw exception", e);
            }
        }
    }
}
