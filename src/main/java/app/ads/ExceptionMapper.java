/*
 * Transform whose applyFallback treats obj as a zzfon function and applies it to the thrown
 * exception, while setResult completes this future with the given value.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfon;
import com.google.android.gms.internal.ads.zzfwb;

public final class ExceptionMapper extends AbstractTransform {
    public ExceptionMapper(zzfwb future, Class cls, zzfon fallback) {
        super(future, cls, fallback);
    }

    @Override
    public final Object applyFallback(Object obj, Throwable throwable) throws Exception {
        return ((zzfon) obj).apply(throwable);
    }

    @Override
    public final void setResult(Object obj) {
        set(obj);
    }
}
