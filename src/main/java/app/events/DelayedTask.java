/*
 * Runnable that, when run, hands its stored zzd and long, both fixed at construction, to the
 * static zzd.IReader.
 */
package app.events;

import com.google.android.gms.measurement.internal.zzd;

public final class DelayedTask implements Runnable {
    public final zzd manager;
    public final long value;

    public DelayedTask(zzd manager, long value) {
        this.manager = manager;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzd.IReader(this.manager, this.value);
    }
}
