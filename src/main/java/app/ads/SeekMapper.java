/*
 * Turns a time-to-position index into seeks: seekTo stores the position found for a time, the next
 * read returns it once encoded as a negative number, and createSeekMap requires setPosition first.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzaaz;
import com.google.android.gms.internal.ads.zzaba;
import com.google.android.gms.internal.ads.zzabb;
import com.google.android.gms.internal.ads.zzabn;
import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzfn;

public final class SeekMapper implements StreamSeeker {
    public final zzabb source;
    public final zzaba index;
    public long position = -1;
    public long seekPosition = -1;

    public SeekMapper(zzabb source, zzaba index) {
        this.source = source;
        this.index = index;
        this.position = -1L;
        this.seekPosition = -1L;
    }

    @Override
    public final long read(zzaap input) {
        long pending = this.seekPosition;
        if (pending < 0) {
            return -1L;
        }
        this.seekPosition = -1L;
        // Adding 2 keeps every result at or below -2, so a pending position of 100 returns -102
        // and can never be mistaken for the -1 no-seek result.
        return -(pending + 2);
    }

    @Override
    public final zzabn createSeekMap() {
        zzdy.reading(this.position != -1);
        return new zzaaz(this.source, this.position);
    }

    @Override
    public final void seekTo(long timeUs) {
        long[] positions = this.index.IReader;
        // The lookup index comes from zzfn.reading over the index's positions for timeUs.
        this.seekPosition = positions[zzfn.reading(positions, timeUs, true, true)];
    }

    public final void setPosition(long position) {
        this.position = position;
    }
}
