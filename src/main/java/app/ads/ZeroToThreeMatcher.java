/*
 * Matches exactly the integers 0 to 3 and rejects all others, negatives included. INSTANCE is a
 * shared stateless instance.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpa;

public final class ZeroToThreeMatcher implements zzgpa {

    public static final zzgpa INSTANCE = new ZeroToThreeMatcher();

    @Override
    public final boolean reading(int i) {
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }
}
