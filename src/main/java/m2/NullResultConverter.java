/*
 * ResultConverter that discards every Result and returns null, so a task completed through it
 * carries a null value.
 */
package m2;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

public final class NullResultConverter implements PendingResultUtil.ResultConverter {
    public NullResultConverter() {
        super();
    }

    @Override
    public final Object convert(final Result result) {
        return null;
    }
}
