/*
 * Presents two zzfx sources as one stream split at a fixed absolute position. Bytes before
 * splitPosition come from the first source, and bytes from that position on come from the second.
 * Opening with a zzgc spec opens each source whose side of the split the request touches, using
 * specs clipped to that side, and returns the combined length. Reads use bytesRead to decide where
 * to pull from, fill the buffer from the first source, and top it up from the second once the
 * split is reached. zzd closes both sources, the first one first.
 */
package app.ads;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzfru;
import com.google.android.gms.internal.ads.zzfx;
import com.google.android.gms.internal.ads.zzgc;
import com.google.android.gms.internal.ads.zzgz;

import java.io.IOException;
import java.util.Map;

/**
 * A {@link zzfx} for reading data from two upstream {@link zzfx}s in sequence.
 */
public final class SplitDataSource implements zzfx {

    public final zzfx firstSource;
    public final long splitPosition;
    public final zzfx secondSource;

    /**
     * Absolute stream position. It is reset to the spec's start on open and advanced by each read,
     * then compared with splitPosition to pick the source.
     */
    public long bytesRead;
    /**
     * Taken from the last opened spec and returned by zzc.
     */
    public Uri uri;

    /**
     * @param firstSource   The source to read data from until {@code splitPosition} is reached.
     * @param splitPosition The absolute position of the split in the source stream.
     * @param secondSource  The source to read data from after {@code splitPosition} is reached.
     */
    public SplitDataSource(zzfx firstSource, int splitPosition, zzfx secondSource) {
        this.firstSource = firstSource;
        this.splitPosition = (long) splitPosition;
        this.secondSource = secondSource;
    }

    @Override
    public void IReader(zzgz transferListener) {
        // Do nothing.
    }

    @Override
    public int IReader(byte[] buffer, int offset, int readLength) throws IOException {
        int totalBytesRead = 0;
        if (this.bytesRead < this.splitPosition) {
            // Caps the read at the bytes left before the split; for example, at position 90 with
            // split 100, a request for 50 reads at most 10 from the first source.
            int bytesToRead = (int) Math.min((long) readLength, this.splitPosition - this.bytesRead);
            int bytesReadFromA = this.firstSource.IReader(buffer, offset, bytesToRead);
            totalBytesRead = bytesReadFromA + 0;
            this.bytesRead += (long) bytesReadFromA;
        }
        // This is checked after the first read, so a read that lands exactly on the split goes on
        // into the second source in the same call.
        if (this.bytesRead >= this.splitPosition) {
            // Writes after the bytes the first source put into the buffer and asks only for the
            // remaining length.
            int bytesReadFromB = this.secondSource.IReader(buffer, offset + totalBytesRead, readLength - totalBytesRead);
            totalBytesRead += bytesReadFromB;
            this.bytesRead += (long) bytesReadFromB;
        }
        return totalBytesRead;
    }

    @Override
    public Uri zzc() {
        return this.uri;
    }

    @Override
    public Map zze() {
        return zzfru.mynovel();
    }

    @Override
    public void zzd() throws IOException {
        this.firstSource.zzd();
        this.secondSource.zzd();
    }

    @Override
    public long IReader(zzgc dataSpec) throws IOException {
        this.uri = dataSpec.IReader;
        long startPosition = dataSpec.novel;
        long split = this.splitPosition;
        boolean startInFirst = startPosition < split;
        long firstSourceLength = 0;
        long startPosition2;
        zzgc firstSpec;
        zzgc secondSpec;
        if (!startInFirst) {
            firstSpec = null;
        } else {
            long length = dataSpec.path;
            // A known length is clipped at the split: start 40, length 100, split 100 gives 60. An
            // unbounded request (-1) reads up to the split.
            long firstSourceLength2 = length != -1 ? Math.min(length, split - startPosition) : split - startPosition;
            firstSpec = new zzgc(dataSpec.IReader, null, startPosition, startPosition, firstSourceLength2, null, 0);
        }
        long length2 = dataSpec.path;
        // The second source is opened only when the request is unbounded or runs past the split;
        // for example, start 40 plus length 100 is 140, which is more than 100.
        if (length2 == -1 || dataSpec.novel + length2 > this.splitPosition) {
            startPosition2 = Math.max(this.splitPosition, dataSpec.novel);
            long length3 = dataSpec.path;
            // Its length is the part beyond the split, here min(100, 140 - 100) = 40. For a start
            // at or after the split this is the whole length, and an unbounded request stays -1.
            long secondSourceLength = length3 != -1 ? Math.min(length3, (dataSpec.novel + length3) - this.splitPosition) : -1;
            secondSpec = new zzgc(dataSpec.IReader, null, startPosition2, startPosition2, secondSourceLength, null, 0);
        } else {
            secondSpec = null;
        }
        long resolvedLength;
        long firstResolvedLength;
        if (firstSpec != null) {
            firstResolvedLength = this.firstSource.IReader(firstSpec);
        } else {
            firstResolvedLength = 0;
        }
        if (secondSpec != null) {
            // Despite its name, firstSourceLength holds the second source's resolved length, and
            // stays 0 when the second source is not opened.
            firstSourceLength = this.secondSource.IReader(secondSpec);
        }
        this.bytesRead = dataSpec.novel;
        // If either part is unknown (-1), the total is unknown; otherwise the parts are added, for
        // example 60 + 40 = 100.
        if (firstResolvedLength == -1 || firstSourceLength == -1) {
            resolvedLength = -1;
        } else {
            resolvedLength = firstResolvedLength + firstSourceLength;
        }
        return resolvedLength;
    }
}
