/*
 * Success callback that casts the result to zzcfb and calls read on it with the stored key and
 * value.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzdlz;
import com.google.android.gms.internal.ads.zzfvn;

public final class CompletionCallback implements zzfvn {
    public final String key;
    public final zzbii value;


    public CompletionCallback(zzdlz owner, String key, zzbii value) {
        this.key = key;
        this.value = value;
    }

    /**
     * The result must be a zzcfb; any other type throws ClassCastException here.
     */
    public final void zzb(Object result) {
        ((zzcfb) result).read(this.key, this.value);
    }

    public final void zza(Throwable error) {
    }
}
