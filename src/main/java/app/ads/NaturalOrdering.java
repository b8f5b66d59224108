/*
 * Comparator that orders by each argument's own compareTo, with one shared INSTANCE. IReader
 * returns ReverseOrdering.INSTANCE as the reversed ordering.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfta;

import java.io.Serializable;

public final class NaturalOrdering extends zzfta implements Serializable {

    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    @Override
    public final int compare(Object first, Object second) {
        Comparable left = (Comparable) first;
        Comparable right = (Comparable) second;
        // throw null raises NullPointerException, so a null argument never reaches compareTo.
        if (left == null) {
            throw null;
        }
        if (right == null) {
            throw null;
        }
        return left.compareTo(right);
    }

    @Override
    public final zzfta IReader() {
        return ReverseOrdering.INSTANCE;
    }

    public final String toString() {
        return "Ordering.natural()";
    }
}
