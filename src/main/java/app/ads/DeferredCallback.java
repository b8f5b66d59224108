/*
 * Captures an owner, request, context and callback so that when zza later delivers a result, it is
 * cast to zzbml and everything goes to the static zzbnc.IReader; a result of another type makes
 * the cast throw ClassCastException.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbml;
import com.google.android.gms.internal.ads.zzbnc;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzcap;

public final class DeferredCallback implements zzcap {
    public final zzbnc owner;
    public final zzbme request;
    public final Object context;
    public final zzcal callback;

    public DeferredCallback(
            zzbnc owner,
            zzbme request,
            Object context,
            zzcal callback) {
        this.owner = owner;
        this.request = request;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void zza(Object obj) {
        zzbnc.IReader(
                this.owner,
                this.request,
                (zzbml) obj,
                this.context,
                this.callback);
    }
}
