/*
 * Callback that, on success, casts the result to zzdsn and calls its read. It then passes key to
 * reading on the object that zzdtt.IReader returns for owner.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdsn;
import com.google.android.gms.internal.ads.zzdtt;
import com.google.android.gms.internal.ads.zzfvn;

public final class ReportCallback implements zzfvn {

    public final zzdtt owner;
    public final String key;

    public ReportCallback(zzdtt owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    /**
     * Failures are dropped, so nothing is reported for key.
     */
    @Override
    public final void zza(Throwable throwable) {
    }

    @Override
    public final void zzb(Object object) {
        zzdsn result = (zzdsn) object;
        result.read();
        zzdtt.IReader(this.owner).reading(this.key);
    }
}
