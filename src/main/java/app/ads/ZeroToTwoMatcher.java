/*
 * Matches exactly the integers 0 to 2 and rejects all others, negatives included. INSTANCE is a
 * shared stateless instance.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpa;

public final class ZeroToTwoMatcher implements zzgpa {

    public static final zzgpa INSTANCE = new ZeroToTwoMatcher();

    @Override
    public final boolean reading(int i) {
        switch (i) {
            case 0:
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }
}
