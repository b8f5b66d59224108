/*
 * Wraps a zzfvn delegate. On success it passes the zzcrm result's IReader field and the delegate
 * to zzcrt.IReader with the owner. On failure it gives the delegate the throwable first, then
 * calls zzcrt.IReader on the owner.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcrm;
import com.google.android.gms.internal.ads.zzcrt;
import com.google.android.gms.internal.ads.zzfvn;

public final class ForwardingCallback implements zzfvn {
    public final zzcrt owner;
    public final zzfvn delegate;

    public ForwardingCallback(zzcrt owner, zzfvn delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void zzb(Object obj) {
        zzcrm result = (zzcrm) obj;
        zzcrt.IReader(this.owner, result.IReader, this.delegate);
    }

    @Override
    public final void zza(Throwable th) {
        this.delegate.zza(th);
        zzcrt.IReader(this.owner);
    }
}
