/*
 * zzcap callback that wraps each value, cast to zzblf, in a zzbmh together with this dispatcher
 * and runs it on the zzcag.story executor.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzblf;
import com.google.android.gms.internal.ads.zzbmh;
import com.google.android.gms.internal.ads.zzbmj;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcap;

public final class ResultDispatcher implements zzcap{
    public final zzbmj dispatcher;

    public ResultDispatcher(zzbmj dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void zza(Object value) {
        // A value of another type throws ClassCastException here, before anything is scheduled.
        zzblf result = (zzblf) value;
        zzcag.story.execute(new zzbmh(this,result));
    }

}
