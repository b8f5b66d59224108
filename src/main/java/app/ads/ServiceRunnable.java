/*
 * Runnable that, when run, passes the service's IReader field to zzbbk.IReader, so the call can be
 * handed to any executor or thread.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzarr;
import com.google.android.gms.internal.ads.zzbbk;

public final class ServiceRunnable implements Runnable {
    public final zzarr service;

    public ServiceRunnable(zzarr service) {
        this.service = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzbbk.IReader(this.service.IReader);
    }
}
