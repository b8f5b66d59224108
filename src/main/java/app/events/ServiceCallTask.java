/*
 * Runnable that, when run, passes its zzd, string key and timestamp, all fixed at construction, to
 * the static zzd.reading in that order.
 */
package app.events;

import com.google.android.gms.measurement.internal.zzd;

public final class ServiceCallTask implements Runnable {
    public final String key;
    public final long timestamp;
    public final zzd manager;

    public ServiceCallTask(zzd manager, String str, long timestamp) {
        this.manager = manager;
        this.key = str;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzd.reading(this.manager, this.key, this.timestamp);
    }
}
