/*
 * Wraps a zzfvn callback so that each failure and each result first calls zzcrt.IReader on the
 * owner and then reaches the delegate unchanged.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzcrt;
import com.google.android.gms.internal.ads.zzfvn;

public final class ForwardingCallback2 implements zzfvn
{
    public final zzfvn                   delegate;
    public final zzcrt              owner;

    public ForwardingCallback2(final zzcrt owner, final zzfvn delegate)
    {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void zza(final Throwable exception)
    {
        zzcrt.IReader(this.owner);
        this.delegate.zza(exception);
    }

    @Override
    public final void zzb(Object result)
    {
        // A result that is not a zzcrf throws ClassCastException here, before the owner or the
        // delegate is called.
        final zzcrf callbackResult = (zzcrf)result;

        zzcrt.IReader(this.owner);
        this.delegate.zzb(callbackResult);
    }
}
