/*
 * Logs failed loads to a session logger. Successful results are ignored. A failure attaches the
 * throwable to the shared record, marks it zzf(false) and passes the record to the logger.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfff;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzfvn;

public final class LoadFailureCallback implements zzfvn {
    public final zzffq sessionLogger;
    public final zzfff record;

    @Override
    public final void zzb(Object result) {
    }

    @Override
    public final void zza(Throwable t) {
        zzffq logger = this.sessionLogger;
        zzfff entry = this.record;
        entry.IReader(t);
        entry.zzf(false);
        logger.IReader(entry);
    }

    public LoadFailureCallback(zzffq sessionLogger, zzfff record) {
        this.sessionLogger = sessionLogger;
        this.record = record;
    }
}
