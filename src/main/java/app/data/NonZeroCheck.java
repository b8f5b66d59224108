/*
 * Stateless check shared through INSTANCE: reading(i) is true exactly when zzgw.IReader(i) returns
 * a nonzero value.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzgw;
import com.google.android.gms.internal.measurement.zzki;

public final class NonZeroCheck implements zzki {
    public static final zzki INSTANCE = new NonZeroCheck();

    @Override
    public final boolean reading(int i) {
        return zzgw.IReader(i) != 0;
    }
}
