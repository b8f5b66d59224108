/*
 * Captures a service and a timestamp. When run, it hands both to a static method of the service
 * type.
 */
package app.events;

import com.google.android.gms.measurement.internal.zzko;

public final class TimestampTask implements Runnable {
    public final zzko service;
    public final long timestamp;

    public TimestampTask(zzko service, long j) {
        this.service = service;
        this.timestamp = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzko.reading(this.service, this.timestamp);
    }
}
