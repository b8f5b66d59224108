/*
 * Accepts exactly the integers 0 through 3 and rejects all others, through one shared stateless
 * INSTANCE.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpa;

public final class StatusPredicate
        implements zzgpa
{

    public static final zzgpa INSTANCE = new StatusPredicate();


    @Override
    public final boolean reading(int number)
    {
        return number == 0 || number == 1 || number == 2 || number == 3;
    }

}
