/*
 * zzfvn callback that, on success, calls book() on the result and then passes key to reading() on
 * the object zzdtt.IReader returns for the owner. Failures are ignored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdsn;
import com.google.android.gms.internal.ads.zzdtt;
import com.google.android.gms.internal.ads.zzfvn;

public final class LoadResultHandler implements zzfvn {
    public final zzdtt owner;
    public final String key;

    public LoadResultHandler(zzdtt owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void zzb(Object obj) {
        // A result of any other type throws ClassCastException before book() runs.
        zzdsn result = (zzdsn) obj;
        result.book();
        zzdtt.IReader(this.owner).reading(this.key);
    }

    @Override
    public final void zza(Throwable th) {
    }
}
