/*
 * Immutable holder keeping a descriptor, a track and a TrackSink together, all set once in the
 * constructor.
 */
package app.ads;

import com.google.android.gms.internal.ads.zztm;
import com.google.android.gms.internal.ads.zztn;

public final class TrackBundle {

    public final zztn descriptor;
    public final zztm track;
    public final TrackSink sink;

    public TrackBundle(zztn descriptor, zztm track, TrackSink sink) {
        this.descriptor = descriptor;
        this.track = track;
        this.sink = sink;
    }
}
