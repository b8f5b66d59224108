/*
 * zzfvn callback that, on success, builds a zzby from the owner's Context, the book field of
 * owner.zzn() and the received string, then calls zzb on it; failures are ignored.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zzby;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzfvn;

public final class StringCallback implements zzfvn {
    public final zzcfb owner;

    public StringCallback(zzcfb owner) {
        this.owner = owner;
    }

    @Override
    public final void zzb(Object obj) {
        String str = (String) obj;
        new zzby(this.owner.getContext(), this.owner.zzn().book, str).zzb();
    }

    @Override
    public final void zza(Throwable th) {
    }
}
