/*
 * A singleton predicate that accepts an int only when zzaoc.IReader maps it to a nonzero value.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaoc;
import com.google.android.gms.internal.ads.zzgpa;

public final class NonZeroPredicateA implements zzgpa {
    
    public static final zzgpa INSTANCE = new NonZeroPredicateA();

    @Override
    public final boolean reading(int i) {
        return zzaoc.IReader(i) != 0;
    }
}
