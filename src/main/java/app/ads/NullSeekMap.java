/*
 * SeekableSource whose five methods each throw NullPointerException through throw null, so calls
 * for duration, seek points, times or zzh never return a value.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzabl;

public final class NullSeekMap implements SeekableSource {

    @Override
    public final long zzb() {
        throw null;
    }

    @Override
    public final boolean zzh() {
        throw null;
    }

    @Override
    public final zzabl getSeekPoints(long timeUs) {
        throw null;
    }

    @Override
    public final long getTimeUs(long position) {
        throw null;
    }

    @Override
    public final long zze() {
        throw null;
    }
}
