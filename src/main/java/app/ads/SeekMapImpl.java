/*
 * Seek map over an Ogg payload. It converts a target time to a granule through the stream reader,
 * estimates a byte position proportionally within the payload, and returns one seek point pairing
 * the time with that position. zze converts the total granule count back through the stream
 * reader, and zzh always returns true.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzabl;
import com.google.android.gms.internal.ads.zzabn;
import com.google.android.gms.internal.ads.zzabo;
import com.google.android.gms.internal.ads.zzahe;

public final class SeekMapImpl implements zzabn {
    public final OggStreamExtractor extractor;

    @Override
    public final zzabl IReader(long timeUs) {
        OggStreamExtractor extractor = this.extractor;
        long granule = OggStreamExtractor.getStreamReader(extractor).reading(timeUs);
        // Linear estimate of the byte position, moved back and clamped to the payload range.
        long estimatedPosition = OggStreamExtractor.getPayloadStartPosition(extractor) + granule * (OggStreamExtractor.getPayloadEndPosition(extractor) - OggStreamExtractor.getPayloadStartPosition(extractor)) / OggStreamExtractor.getTotalGranules(extractor);
        // For example, take a payload from 1000 to 101000 with 1000 total granules, and granule
        // 500. The estimate is 1000 + 500 * 100000 / 1000 = 51000, and subtracting 30000 gives
        // 21000, which lies inside the range and is kept. Granule 0 gives -29000, which is clamped
        // up to 1000.
        long position = Math.max(OggStreamExtractor.getPayloadStartPosition(extractor), Math.min(estimatedPosition - 30000L, OggStreamExtractor.getPayloadEndPosition(extractor) - 1L));
        zzabo seekPoint;
        return new zzabl(seekPoint = new zzabo(timeUs, position), seekPoint);
    }

    public SeekMapImpl(OggStreamExtractor extractor, zzahe self) {
        this.extractor = extractor;
    }

    @Override
    public final long zze() {
        OggStreamExtractor extractor = this.extractor;
        return OggStreamExtractor.getStreamReader(extractor).IReader(OggStreamExtractor.getTotalGranules(extractor));
    }

    @Override
    public final boolean zzh() {
        return true;
    }
}
