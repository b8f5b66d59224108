/*
 * Adapts a SampleQueue to zzvc for a single track: each interface method forwards to the matching
 * SampleQueue method with the stored track index. Readiness, errors, reads and skips therefore all
 * apply to that track alone.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzhi;
import com.google.android.gms.internal.ads.zzkf;
import com.google.android.gms.internal.ads.zzvc;

import java.io.IOException;

/**
 * Exposes one track of a {@link SampleQueue} as a sample stream.
 */
public final class TrackSource implements zzvc {

    public final int track;
    public final SampleQueue sampleQueue;

    public TrackSource(SampleQueue sampleQueue, int track) {
        this.sampleQueue = sampleQueue;
        this.track = track;
    }

    /**
     * Static accessor that returns the track index of the given source.
     */
    public static int getTrack(TrackSource source) {
        return source.track;
    }

    @Override
    public final boolean zze() {
        return sampleQueue.isReady(track);
    }

    @Override
    public final void zzd() throws IOException {
        sampleQueue.maybeThrowError(track);
    }

    @Override
    public final int IReader(zzkf formatHolder, zzhi buffer,
                            int readFlags) {
        return sampleQueue.readData(track, formatHolder, buffer, readFlags);
    }

    @Override
    public final int IReader(long positionUs) {
        return sampleQueue.skipData(track, positionUs);
    }
}
