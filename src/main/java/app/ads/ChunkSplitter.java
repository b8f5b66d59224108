/*
 * Splits a character sequence into chunks of 4000 characters by reporting zero-width separators to
 * the SplitIterator base.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfpm;

public final class ChunkSplitter extends SplitIterator {
    public final ChunkSource source;

    // Next chunk starts 4000 characters later, or -1 when past the end.
    @Override
    public final int separatorStart(int i) {
        int length = this.sequence.length();
        // For a 9000-character sequence, starts 0 and 4000 give 4000 and 8000, while 8000 gives
        // 12000, which is past the end, so -1.
        int nextStart = i + 4000;
        if (nextStart < length) {
            return nextStart;
        }
        return -1;
    }

    @Override
    public final int separatorEnd(int i) {
        // Returning the start itself makes every separator empty, so no characters are dropped
        // between chunks.
        return i;
    }

    public ChunkSplitter(ChunkSource chunkSource, zzfpm zzfpm, CharSequence charSequence) {
        super(zzfpm, charSequence);
        this.source = chunkSource;
    }
}
