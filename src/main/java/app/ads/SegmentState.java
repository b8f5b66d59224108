/*
 * Mutable holder for per-segment counters, offsets and per-entry arrays, which all start empty.
 * markSeen passes a size to seenSet and sets both ready and dirty. isFlagged consults entryFlags
 * only after ready is set.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzahb;
import com.google.android.gms.internal.ads.zzfd;

public final class SegmentState {
    @Nullable
    public zzahb lastError;
    public int index;
    public long position;
    public int count;
    public boolean dirty;
    public long readOffset;
    public long charOffset;
    public boolean secondaryFlag;
    public SegmentHeader session;
    public boolean ready;

    public long[] offsets = new long[0];
    public int[] indexes = new int[0];
    public int[] counts = new int[0];
    public long[] values = new long[0];
    public boolean[] enabled = new boolean[0];
    public boolean[] entryFlags = new boolean[0];
    /**
     * seenSet is final, so markSeen changes its contents in place instead of replacing it.
     */
    public final zzfd seenSet = new zzfd();

    public final void markSeen(int size) {
        this.seenSet.IReader(size);
        this.ready = true;
        this.dirty = true;
    }

    /**
     * Returns false until ready is set. Once ready, position must fall inside entryFlags, which
     * starts as an empty array, or ArrayIndexOutOfBoundsException is thrown.
     */
    public final boolean isFlagged(int position) {
        return this.ready ? this.entryFlags[position] : false;
    }
}
