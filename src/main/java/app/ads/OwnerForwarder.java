/*
 * Forwards zzbqz callbacks to helpers obtained from a zzdnj target: the four-int IReader, whose
 * arguments are ignored, and zzb both go through the static zzdnj.IReader, while zzc goes through
 * zzdnj.reading.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbqz;
import com.google.android.gms.internal.ads.zzdnj;

public final class OwnerForwarder implements zzbqz {

    public final zzdnj target;

    @Override
    public final void IReader(int i, int i2, int i3, int i4) {
        zzdnj owner = this.target;
        zzdnj.IReader(owner).zzc();
    }

    @Override
    public final void zzb() {
        zzdnj owner = this.target;
        zzdnj.IReader(owner).zza();
    }

    @Override
    public final void zzc() {
        zzdnj owner = this.target;
        zzdnj.reading(owner).zza();
    }

    public OwnerForwarder(zzdnj target) {
        this.target = target;
    }
}
