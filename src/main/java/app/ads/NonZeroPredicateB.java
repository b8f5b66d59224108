/*
 * A singleton predicate that accepts an int only when zzayx.IReader maps it to a nonzero value.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzayx;
import com.google.android.gms.internal.ads.zzgpa;

public final class NonZeroPredicateB implements zzgpa {
    
    public static final zzgpa INSTANCE = new NonZeroPredicateB();

    @Override
    public final boolean reading(int i) {
        return zzayx.IReader(i) != 0;
    }
}
