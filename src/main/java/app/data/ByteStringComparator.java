/*
 * Orders zzjd byte strings lexicographically, treating each byte as unsigned. When one string is a
 * prefix of the other, the shorter one sorts first.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzjd;

import java.util.Comparator;

public final class ByteStringComparator
implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        zzjd left = (zzjd) first;
        zzjd right = (zzjd) second;
        ByteIterator byteIterator = new ByteIterator(left);
        ByteIterator otherIterator = new ByteIterator(right);
        while (byteIterator.hasNext() && otherIterator.hasNext()) {
            // Masking with 255 turns byte -1 into 255, so it sorts after 127 rather than before 0.
            int n = Integer.valueOf(byteIterator.zza() & 255).compareTo(Integer.valueOf(otherIterator.zza() & 255));
            if (n == 0) continue;
            return n;
        }
        // All shared bytes are equal, so length decides: {1,2} sorts before {1,2,3}, and equal
        // lengths give 0.
        return Integer.valueOf(left.IReader()).compareTo(Integer.valueOf(right.IReader()));
    }
}
