/*
 * A singleton predicate that accepts exactly the values 0 through 4 and rejects every other int,
 * including negatives.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpa;

public final class ValueRangeFilter implements zzgpa {
    
    public static final zzgpa INSTANCE = new ValueRangeFilter();

    @Override
    public final boolean reading(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3 || i == 4;
    }
}
