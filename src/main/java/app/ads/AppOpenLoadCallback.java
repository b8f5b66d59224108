/*
 * Completion callback for an app-open ad load. On failure it turns the throwable into an error,
 * reports it and logs a failed record. On success it hands the ad to the listener and logs a
 * successful record. Both paths run under the loader's monitor, first call zzeun.IReader(loader,
 * null), and write into the same record object.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbcw;
import com.google.android.gms.internal.ads.zzcon;
import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzcup;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzeuj;
import com.google.android.gms.internal.ads.zzeun;
import com.google.android.gms.internal.ads.zzfau;
import com.google.android.gms.internal.ads.zzfba;
import com.google.android.gms.internal.ads.zzfff;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzfft;
import com.google.android.gms.internal.ads.zzfvn;

public final class AppOpenLoadCallback implements zzfvn {
    public final zzeun loader;
    public final zzeju listener;
    public final zzffq sessionLogger;
    public final zzfff record;
    public final MutableStateHolder holder;

    @Override
    public final void zza(Throwable e) {
        // The error is built by the loader's current zzcon when there is one, and otherwise by
        // zzfba with a null second argument.
        zzcon o = (zzcon)zzeun.reading(this.loader).zzd();
        zze error;
        if (o == null) {
            error = zzfba.IReader(e, null);
        } else {
            error = o.zzb().IReader(e);
        }

        // Locking on the loader keeps this update from interleaving with the success path or with
        // other code synchronized on the same loader.
        synchronized (loader) {
            zzeun.IReader(loader, null);
            // With a zzcon, the error goes to its zzc() reporter, and flag z6 also posts a zzeuj
            // task to the loader's executor. Without one, the error goes to the loader's own
            // reporter and to the chain reached through holder.
            if (o != null) {
                o.zzc().IReader(error);
                if (((Boolean)zzba.zzc().IReader(zzbbk.z6)).booleanValue())
                    zzeun.book(loader).execute(new zzeuj(this, error));
            } else {
                zzeun.IReader(loader).IReader(error);
                ((zzcup)zzeun.reading(loader, holder).zzh()).zzb().IReader().zzd();
            }

            zzfau.IReader(error.zza, e, "AppOpenAdLoader.onFailure");
            listener.zza();
            // Session logging is used only when zzbcw.read is on and a logger was supplied.
            // Otherwise the record is filled and handed to the loader's tracker via zzl(). Either
            // way the record is marked zzf(false).
            if (((Boolean) zzbcw.read.IReader()).booleanValue() && sessionLogger != null)  {
                sessionLogger.IReader(error);
                record.IReader(e);
                record.zzf(false);
                sessionLogger.IReader(record);
                sessionLogger.IReader();
            } else {
                zzfft tracker = zzeun.read(loader);
                record.IReader(error);
                record.IReader(e);
                record.zzf(false);
                tracker.IReader(record.zzl());
            }
        }
    }

    @Override
    public final void zzb(Object o) {
        zzcrf ad = (zzcrf)o;
        synchronized (loader) {
            zzeun.IReader(loader,null);
            // When flag z6 is on, the ad's story() receives the loader's zzeun.IReader value
            // before the listener sees the ad.
            if (((Boolean)zzba.zzc().IReader(zzbbk.z6)).booleanValue())
                ad.story().IReader(zzeun.IReader(loader));
            listener.zzb(ad);
            // Uses the same two logging routes as the failure path, filled with the ad's
            // path().reading and read().zzg() values and marked zzf(true).
            if (((Boolean) zzbcw.read.IReader()).booleanValue() && sessionLogger != null) {
                sessionLogger.IReader(ad.path().reading);
                sessionLogger.reading(ad.read().zzg());
                record.zzf(true);
                sessionLogger.IReader(record);
                sessionLogger.IReader();
            } else {
                zzfft tracker = zzeun.read(loader);
                record.IReader(ad.path().reading);
                record.book(ad.read().zzg());
                record.zzf(true);
                tracker.IReader(record.zzl());
            }
        }
    }

    public AppOpenLoadCallback(zzeun loader, zzeju listener, zzffq sessionLogger, zzfff record, MutableStateHolder holder) {
        this.loader = loader;
        this.listener = listener;
        this.sessionLogger = sessionLogger;
        this.record = record;
        this.holder = holder;
    }
}
