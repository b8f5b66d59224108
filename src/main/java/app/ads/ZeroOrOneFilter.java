/*
 * Singleton zzgpa predicate that accepts only 0 and 1. For example, 2 or -1 yields false.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpa;

public final class ZeroOrOneFilter implements zzgpa {
    public static final zzgpa INSTANCE = new ZeroOrOneFilter();

    @Override
    public final boolean reading(int value) {
        return value == 0 || value == 1;
    }
}
