/*
 * Static helpers for a compact hash layout. A power-of-two table holds 1-based entry indices, and
 * each entries[] int packs the next chain index in its low bits (under mask) with upper hash bits
 * above it. The table is a byte[], short[] or int[] chosen by size and accessed only through
 * readTable and writeTable. findEntry walks one bucket chain to unlink a matching key or key-value
 * pair.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfou;

import javax.annotation.CheckForNull;

public final class CompactHashing {

    public CompactHashing() {
    }

    // Unlinks the matching entry from its bucket chain and returns its index, or -1 if absent.
    public static int findEntry(@CheckForNull Object key, @CheckForNull Object value, int mask, Object table, int[] entries, Object[] keys, @CheckForNull Object[] values) {
        int hash = HashHelper.smearedHash(key);
        int tableIndex = hash & mask;
        int entry = readTable(table, tableIndex);
        if (entry != 0) {
            // Hash bits outside the mask are stored with each entry and compared first, a cheap
            // filter before calling equality.
            int common = ~mask;
            int sameBits = hash & common;
            int previousEntry = -1;
            while (true) {
                // Indices are stored 1-based so that 0 can mean an empty bucket or the end of a
                // chain.
                int index = entry - 1;
                int stored = entries[index];
                // When values is null, entries match on the key alone.
                if ((stored & common) == sameBits && zzfou.IReader(key, keys[index]) && (values == null || zzfou.IReader(value, values[index]))) {
                    int expectedEntry = stored & mask;
                    // Removing the chain head rewrites the bucket slot. Otherwise the
                    // predecessor's next bits are replaced while its stored hash bits are kept.
                    if (previousEntry == -1) {
                        writeTable(table, tableIndex, expectedEntry);
                    } else {
                        entries[previousEntry] = (expectedEntry & mask) | (entries[previousEntry] & common);
                    }
                    return index;
                }
                entry = stored & mask;
                if (entry == 0) {
                    return -1;
                }
                previousEntry = index;
            }
        }
        return -1;
    }

    public static Object newTable(int size) {
        // For example, 256 and 65536 are accepted, while 1, 300 and 2^31 are rejected.
        if (size < 2 || size > 1073741824 || Integer.highestOneBit(size) != size) {
            throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + size);
        }
        // Example: a size of 256 gives byte[], 512 gives short[], and 131072 gives int[].
        return size <= 256 ? new byte[size] : size <= 65536 ? new short[size] : new int[size];
    }

    public static int readTable(Object table, int index) {
        if (table instanceof byte[]) {
            // Masking with 255 or 65535 reads narrow slots back as unsigned values.
            return ((byte[]) table)[index] & 255;
        }
        if (table instanceof short[]) {
            return ((short[]) table)[index] & 65535;
        }
        return ((int[]) table)[index];
    }

    public static void writeTable(Object table, int index, int entry) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) entry;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) entry;
        } else {
            ((int[]) table)[index] = entry;
        }
    }

    public static int tableSize(int entries) {
        // Example: 10 entries give 4 * 11 = 44, and 100 entries give 2 * 101 = 202.
        return (entries < 32 ? 4 : 2) * (entries + 1);
    }
}
