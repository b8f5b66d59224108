/*
 * Callback for a native ad load run by a zzekc loader. On success it applies loader data to the
 * ad, notifies the zzeju callback, posts a zzejz task to the loader's executor and records a
 * successful result. On failure it converts the throwable to a zze error, reports it, posts a
 * zzeka task and records a failed result. When the zzbcw.read flag is on and a sink exists, the
 * zzfff result goes to the sink; otherwise its zzl() output goes to a tracker taken from the
 * loader.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbcw;
import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzdfm;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzejz;
import com.google.android.gms.internal.ads.zzeka;
import com.google.android.gms.internal.ads.zzekc;
import com.google.android.gms.internal.ads.zzfau;
import com.google.android.gms.internal.ads.zzfff;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzfft;
import com.google.android.gms.internal.ads.zzfvn;

public final class NativeLoadCallback implements zzfvn {

    public final zzekc loader;
    public final zzeju callback;
    public final zzffq sink;
    public final zzfff result;
    public final zzdfm helper;

    public NativeLoadCallback(zzekc loader, zzeju callback, zzffq sink, zzfff result, zzdfm helper) {
        this.loader = loader;
        this.callback = callback;
        this.sink = sink;
        this.result = result;
        this.helper = helper;
    }

    @Override
    public final void zzb(Object obj) {
        zzcrf nativeAd = (zzcrf) obj;
        // Holding the loader's monitor serializes success handling with any other code that locks
        // the same loader.
        synchronized (loader) {
            nativeAd.story().IReader(zzekc.reading(loader).book());
            callback.zzb(nativeAd);
            zzekc.IReader(loader).IReader().execute(new zzejz(this));

            // The sink path needs both the flag and a non-null sink; a null sink falls back to the
            // tracker even when the flag is on.
            if ((boolean) zzbcw.read.IReader()
                    && sink != null) {
                sink.IReader(nativeAd.path().reading);
                sink.reading(nativeAd.read().zzg());
                // zzf(true) marks success, while the failure path passes false.
                result.zzf(true);
                sink.IReader(result);
                sink.IReader();
            } else {
                zzfft tracker = zzekc.read(loader);
                result.IReader(nativeAd.path().reading);
                result.book(nativeAd.read().zzg());
                result.zzf(true);
                tracker.IReader(result.zzl());
            }
        }
    }

    @Override
    public final void zza(Throwable throwable) {
        // Unlike zzb, failure handling does not lock the loader.
        final zze adError = helper.IReader().IReader(throwable);
        helper.reading().IReader(adError);
        zzekc.IReader(loader).IReader().execute(new zzeka(this, adError));
        // zzfau.IReader receives the error's zza field and the throwable, labelled
        // NativeAdLoader.onFailure.
        zzfau.IReader(adError.zza, throwable, "NativeAdLoader.onFailure");
        callback.zza();

        if ((boolean) zzbcw.read.IReader()
                && sink != null) {
            sink.IReader(adError);
            result.IReader(throwable);
            result.zzf(false);
            sink.IReader(result);
            sink.IReader();
        } else {
            zzfft tracker = zzekc.read(loader);
            // Only the tracker path stores the zze error in the result; the sink path hands it to
            // the sink instead.
            result.IReader(adError);
            result.IReader(throwable);
            result.zzf(false);
            tracker.IReader(result.zzl());
        }
    }
}
