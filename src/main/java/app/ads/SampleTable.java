/*
 * Per-track table of samples kept as parallel arrays indexed by sample number, with lookups that
 * find the nearest sync sample for a given time.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaha;
import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzfn;

public final class SampleTable {
    public final zzaha track;
    public final long[] offsets;
    public final long[] timestamps;
    public final int[] sizes;
    public final int maximumSize;
    public final int[] flags;
    public final long durationUs;
    public final int sampleCount;

    public SampleTable(zzaha track, long[] offsets, int[] sizes, int maximumSize, long[] timestamps, int[] flags, long durationUs) {
        // All four arrays must have the same length, checked through zzdy.IReader, and sampleCount
        // is that length.
        zzdy.IReader(sizes.length == timestamps.length);
        zzdy.IReader(offsets.length == timestamps.length);
        zzdy.IReader(flags.length == timestamps.length);
        this.track = track;
        this.sizes = sizes;
        this.offsets = offsets;
        this.maximumSize = maximumSize;
        this.timestamps = timestamps;
        this.flags = flags;
        this.durationUs = durationUs;
        this.sampleCount = offsets.length;
        // An empty table has no last sample to mark.
        if (flags.length > 0) {
            // Marks the last sample
            flags[flags.length - 1] = flags[flags.length - 1] | 536870912;
        }
    }

    /**
     * Starts at the index that zzfn.reading picks in timestamps and walks backwards to the first
     * sample with flag bit 1 set, which marks a sync sample; returns -1 if none is found.
     */
    public final int findPreviousSyncSample(long timeInStreamUs) {
        int startIndex = zzfn.reading(timestamps, timeInStreamUs, true, false);
        for (int i = startIndex; i >= 0; i--) {
            if ((flags[i] & 1) != 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same search as above but walks forwards from the index given by zzfn.IReader, returning -1
     * if the end is reached first.
     */
    public final int findNextSyncSample(long timeInStreamUs) {
        int startIndex = zzfn.IReader(timestamps, timeInStreamUs, true, false);
        for (int i = startIndex; i < timestamps.length; i++) {
            if ((flags[i] & 1) != 0) {
                return i;
            }
        }
        return -1;
    }
}
