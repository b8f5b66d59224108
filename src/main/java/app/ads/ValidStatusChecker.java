/*
 * Stateless zzgpa predicate shared through INSTANCE. For example, reading(1) is true, while
 * reading(2) and reading(-1) are false.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpa;

/** Accepts only the values 0 and 1. */
public final class ValidStatusChecker implements zzgpa {
    public static final zzgpa INSTANCE = new ValidStatusChecker();

    @Override
    public final boolean reading(int i) {
        return i == 0 || i == 1;
    }
}
