/*
 * Accepts an int exactly when zzew.IReader maps it to a nonzero value, through one shared
 * INSTANCE.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzew;
import com.google.android.gms.internal.measurement.zzki;

public final class BooleanValidator implements zzki {
    public static final zzki INSTANCE = new BooleanValidator();

    @Override
    public final boolean reading(int i) {
        return zzew.IReader(i) != 0;
    }
}
