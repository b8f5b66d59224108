/*
 * Comparable key built from a format and a support value. It orders first by enabled and then by
 * bitSet, using the zzfrg comparison chain.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzfrg;
import com.google.android.gms.internal.ads.zzwv;

public final class SortKey implements Comparable {
    public final boolean enabled;
    public final boolean bitSet;

    public SortKey(zzam format, int support) {
        // Only bit 0 of format.book counts: book 5 (binary 101) gives true, book 4 gives false.
        this.bitSet = (1 == (format.book & 1));
        this.enabled = zzwv.IReader(support, false);
    }

    public final int compareKeys(SortKey other) {
        return zzfrg.story().IReader(this.enabled, other.enabled).IReader(this.bitSet, other.bitSet).IReader();
    }

    @Override
    public final int compareTo(Object other) {
        // Passing anything other than a SortKey throws ClassCastException.
        SortKey key = (SortKey) other;
        return this.compareKeys(key);
    }
}
