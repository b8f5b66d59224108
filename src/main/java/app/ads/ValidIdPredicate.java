/*
 * Shared predicate that accepts an int identifier exactly when zzazk.IReader returns a non-null
 * value for it.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzazk;
import com.google.android.gms.internal.ads.zzgpa;

public final class ValidIdPredicate implements zzgpa
{
    public static final zzgpa INSTANCE = new ValidIdPredicate();

    @Override
    public final boolean reading(final int identifier)
    {
        return zzazk.IReader(identifier) != null;
    }
}
