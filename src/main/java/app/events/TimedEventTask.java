/*
 * Captures a service, a name and a timestamp. When run, it passes all three to a static method of
 * the service type, on whichever thread runs the task.
 */
package app.events;

import com.google.android.gms.measurement.internal.zzd;

public final class TimedEventTask implements Runnable {
    public final zzd service;
    public final String name;
    public final long timestamp;

    public TimedEventTask(zzd service, String str, long j) {
        this.service = service;
        this.name = str;
        this.timestamp = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzd.IReader(this.service, this.name, this.timestamp);
    }
}
