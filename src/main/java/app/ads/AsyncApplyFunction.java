/*
 * Runs the zzfuy function's zza on the second argument of doTransform and returns the resulting
 * zzfwb. Before returning, it passes that result to zzfoz.IReader with a message about null
 * results. setResult hands a future to the inherited IReader.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfoz;
import com.google.android.gms.internal.ads.zzfuy;
import com.google.android.gms.internal.ads.zzfwb;

public final class AsyncApplyFunction extends AsyncFunctionBase
{
    @Override
    public final Object doTransform(final Object o, final Object o2) throws Exception {
        final zzfuy function = (zzfuy)o;
        final zzfwb future = function.zza(o2);
        zzfoz.IReader(future, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", function);
        return future;
    }
    
    public AsyncApplyFunction(final zzfwb zzfwb, final zzfuy zzfuy) {
        super(zzfwb, zzfuy);
    }

    @Override
    public final void setResult(final Object o) {
        IReader((zzfwb) o);
    }
}
