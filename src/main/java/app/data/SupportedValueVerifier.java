/*
 * Shared singleton zzki check that accepts only 1 and 2. Values such as 0 or 3 return false.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzki;

public final class SupportedValueVerifier
implements zzki {
    public static final zzki INSTANCE = new SupportedValueVerifier();

    @Override
    public final boolean reading(int n) {
        boolean supported = n == 1 || n == 2;
        return supported;
    }
}
