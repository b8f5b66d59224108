/*
 * Load callback that, on success, casts the delivered result to zzcfb and calls its IReader with
 * the stored ad holder and loader. Failures reported through zza are ignored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzdlz;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzfvn;

public final class ContextConsumer implements zzfvn {
    public final zzezf adHolder;
    public final zzezi adLoader;

    public ContextConsumer(zzdlz dependency, zzezf adHolder, zzezi adLoader) {
        this.adHolder = adHolder;
        this.adLoader = adLoader;
    }

    @Override
    public final void zza(Throwable th) {
    }

    /**
     * A result of any other type throws ClassCastException here.
     */
    @Override
    public final void zzb(Object obj) {
        ((zzcfb) obj).IReader(this.adHolder, this.adLoader);
    }
}
