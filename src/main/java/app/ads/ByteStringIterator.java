/*
 * Flattens a sequence of chunks from a ByteSource into one stream of bytes. The constructor primes
 * the first chunk. zza then hands out bytes from the current chunk, moving to the next chunk as
 * soon as the current one is used up.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgni;

import java.util.NoSuchElementException;

public final class ByteStringIterator extends BaseIterator {

    public final ChunkIterator chunkIterator;
    public zzgni current;
    public final ByteSource source;

    public ByteStringIterator(ByteSource source) {
        this.source = source;
        this.chunkIterator = new ChunkIterator(source, null);
        // current stays null once the chunk iterator is exhausted, and hasNext relies on that.
        this.current = nextChunk();
    }

    private final zzgni nextChunk() {
        ChunkIterator chunkIterator = this.chunkIterator;
        // Each chunk is turned into its own byte iterator with shin_4; null marks the end.
        return chunkIterator.hasNext() ? chunkIterator.next().shin_4() : null;
    }


    @Override
    public final boolean hasNext() {
        return this.current != null;
    }

    @Override
    public final byte zza() {
        zzgni chunk = this.current;

        if (chunk == null) {
            // Reading past the last chunk throws NoSuchElementException.
            throw new NoSuchElementException();
        } else {
            byte value = chunk.zza();
            // The chunk is advanced right after its last byte is read, so hasNext turns false
            // without waiting for another read.
            if (!this.current.hasNext()) {
                this.current = nextChunk();
            }
            return value;
        }
    }
}
