/*
 * Supplies a fallback future when the input future fails, by applying a zzfuy function to the
 * failure. The inherited transform step receives the function and the Throwable. The future the
 * function returns is then adopted through set, so the outer result follows it.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfoz;
import com.google.android.gms.internal.ads.zzfuy;
import com.google.android.gms.internal.ads.zzfwb;

public final class AsyncFunctionAdapter extends AbstractTransform {
    public AsyncFunctionAdapter(zzfwb input, Class cls, zzfuy function) {
        super(input, cls, function);
    }

    @Override
    public final Object transform(Object obj, Throwable th) throws Exception {
        zzfuy function = (zzfuy) obj;
        zzfwb future = function.zza(th);
        // The result goes to zzfoz.IReader along with a message about a null Future, and the
        // function fills the %s placeholder.
        zzfoz.IReader(future, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", function);
        return future;
    }

    @Override
    public final void set(Object obj) {
        // setFuture ties this future's outcome to the returned one instead of to a plain value.
        setFuture((zzfwb) obj);
    }
}
