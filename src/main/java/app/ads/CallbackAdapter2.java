/*
 * Forwards zza on this zzcan callback to the object that zzbme.IReader returns for the stored
 * owner, by calling novel on it.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzcan;

public final class CallbackAdapter2 implements zzcan {
    public final zzbme owner;

    public CallbackAdapter2(zzbme owner) {
        this.owner = owner;
    }

    @Override
    public final void zza() {
        zzbme.IReader(this.owner).novel();
    }
}
