/*
 * Runs as a zzb task that builds a zzbbq from two values taken from the owning zzbzc and passes
 * it, with the owner's zzbzc.reading value, to zzbbt.IReader. The call is made while holding the
 * object returned by zzbzc.book as a lock. An IllegalArgumentException from it is logged with a
 * message and swallowed, so the task ends without rethrowing.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbbq;
import com.google.android.gms.internal.ads.zzbbt;
import com.google.android.gms.internal.ads.zzbzc;
import com.google.android.gms.internal.ads.zzbzt;

public final class CsiConfigTask extends zzb {
    public final zzbzc owner;

    public CsiConfigTask(zzbzc owner) {
        this.owner = owner;
    }

    @Override
    public final void zza() {
        zzbzc owner = this.owner;
        zzbbq csiConfig = new zzbbq(zzbzc.IReader(owner), zzbzc.read(owner).book);
        synchronized (zzbzc.book(this.owner)) {
            try {
                zzt.zze();
                zzbbt.IReader(zzbzc.reading(this.owner), csiConfig);
            } catch (IllegalArgumentException e) {
                zzbzt.zzk("Cannot config CSI reporter.", e);
            }
        }
    }
}
