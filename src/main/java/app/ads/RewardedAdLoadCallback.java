/*
 * Future callback for a zzeys loader that reports the outcome of an ad load to listeners, to the
 * zzeju callback and as a logged event. Both paths hold a lock on the loader, so they never
 * interleave with other code synchronizing on it. After notifying listeners, each path sends a
 * zzfff event built with zzf set to false or true. The event goes through reporter when the
 * zzbcw.read flag is on and a reporter exists, and through the loader's zzfft sender otherwise.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbcw;
import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzdmo;
import com.google.android.gms.internal.ads.zzdmt;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzeyo;
import com.google.android.gms.internal.ads.zzeys;
import com.google.android.gms.internal.ads.zzfau;
import com.google.android.gms.internal.ads.zzfba;
import com.google.android.gms.internal.ads.zzfff;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzfft;
import com.google.android.gms.internal.ads.zzfvn;

public final class RewardedAdLoadCallback implements zzfvn {
    public final FieldHolder holder;
    public final zzeju callback;
    public final zzffq reporter;
    public final zzeys loader;
    public final zzfff eventBuilder;

    public RewardedAdLoadCallback(zzeys loader, zzeju callback, zzffq reporter, zzfff eventBuilder, FieldHolder holder) {
        this.loader = loader;
        this.callback = callback;
        this.reporter = reporter;
        this.eventBuilder = eventBuilder;
        this.holder = holder;
    }

    @Override
    public final void zza(Throwable throwable) {
        zzeys loader = this.loader;
        // When zzd() returns an ad, that ad's zzb().IReader converts the throwable into the error.
        // Otherwise zzfba.IReader builds the error from the throwable alone.
        zzdmt loadedAd = (zzdmt) zzeys.IReader(loader).zzd();
        zze adError = loadedAd == null ? zzfba.IReader(throwable, null)
                : loadedAd.zzb().IReader(throwable);
        synchronized (this.loader) {
            // With an ad, the error goes to the ad's own listener, and a zzeyo task is posted on
            // the zzeys.book executor. Without one, the loader's zzeys.reading listener gets the
            // error directly, followed by the call chain built from the holder.
            if (loadedAd != null) {
                loadedAd.IReader().IReader(adError);
                zzeys.book(this.loader).execute(new zzeyo(this, adError));
            } else {
                zzeys.reading(this.loader).IReader(adError);
                zzeys.reading(this.loader, this.holder).zzh().zzb().IReader().zzd();
            }
            zzfau.IReader(adError.zza, throwable, "RewardedAdLoader.onFailure");
            this.callback.zza();

            // The flag is read on every result, so a change applies to the next load outcome.
            boolean advancedLoggingEnabled = ((Boolean) zzbcw.read.IReader()).booleanValue();
            if (advancedLoggingEnabled && this.reporter != null) {
                this.reporter.IReader(adError);
                zzfff builder = this.eventBuilder;
                builder.IReader(throwable);
                builder.zzf(false);
                this.reporter.IReader(builder);
                this.reporter.IReader();
                // Returning here keeps the zzfft sender from sending a second copy of the event.
                return;
            }
            zzfft sender = zzeys.read(this.loader);
            zzfff builder = this.eventBuilder;
            // On this path the error object itself is attached to the builder along with the
            // throwable before zzl() produces the event.
            builder.IReader(adError);
            builder.IReader(throwable);
            builder.zzf(false);
            sender.IReader(builder.zzl());
        }
    }

    @Override
    public final void zzb(Object ad) {
        // The value is cast to zzdmo, so any other type throws ClassCastException before the lock
        // is taken.
        zzcrf readyAd = (zzdmo) ad;
        synchronized (this.loader) {
            // The loader's listener is attached to the ad's story() before the callback sees the
            // ad. After that, zzn is posted on the executor and the metadata change is signalled.
            readyAd.story().IReader(zzeys.reading(this.loader));
            this.callback.zzb(readyAd);
            zzeys loader = this.loader;
            zzeys.book(loader).execute(zzeys.reading(loader)::zzn);
            zzeys.reading(this.loader).onAdMetadataChanged();

            boolean advancedLoggingEnabled = ((Boolean) zzbcw.read.IReader()).booleanValue();
            if (advancedLoggingEnabled && this.reporter != null) {
                this.reporter.IReader(readyAd.path().reading);
                this.reporter.reading(readyAd.read().zzg());
                zzfff builder = this.eventBuilder;
                builder.zzf(true);
                this.reporter.IReader(builder);
                this.reporter.IReader();
                return;
            }
            zzfft sender = zzeys.read(this.loader);
            zzfff builder = this.eventBuilder;
            // Same data as the reporter path, here set through IReader and book on the builder and
            // sent as one zzl() event.
            builder.IReader(readyAd.path().reading);
            builder.book(readyAd.read().zzg());
            builder.zzf(true);
            sender.IReader(builder.zzl());
        }
    }
}
