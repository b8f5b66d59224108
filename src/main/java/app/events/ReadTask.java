/*
 * Runnable that runs story() on zzgw.IReader(service) and then passes the stored zzq to its
 * reading method, in the same order QueryCallable and ValueCallable use.
 */
package app.events;

import com.google.android.gms.measurement.internal.zzgw;
import com.google.android.gms.measurement.internal.zzq;

public final class ReadTask implements Runnable {
    public final zzq data;
    public final zzgw service;

    public ReadTask(zzgw service, zzq data) {
        this.service = service;
        this.data = data;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzgw.IReader(this.service).story();
        zzgw.IReader(this.service).reading(this.data);
    }
}
