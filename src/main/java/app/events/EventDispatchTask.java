/*
 * Defers one call. When run, it fetches a component from the service's runtime field and passes it
 * the callback, event and origin captured at construction. The work happens on whichever thread
 * executes the task.
 */
package app.events;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzaw;

public final class EventDispatchTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final zzcf callback;
    public final zzaw event;
    public final String origin;

    public EventDispatchTask(AppMeasurementDynamiteService appMeasurementDynamiteService, zzcf callback, zzaw event, String str) {
        this.service = appMeasurementDynamiteService;
        this.callback = callback;
        this.event = event;
        this.origin = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The runtime field is read when the task runs, not when it is built, so it must be set by
        // then.
        this.service.book.short__2().IReader(this.callback, this.event, this.origin);
    }
}
