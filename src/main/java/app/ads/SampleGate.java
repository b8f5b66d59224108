/*
 * Lets a sample through only if the subclass's checkFormat accepts the zzfd and checkSample then
 * accepts it with the value. checkSample is skipped when the format check fails, and a zzce from
 * either check propagates.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzabr;
import com.google.android.gms.internal.ads.zzce;
import com.google.android.gms.internal.ads.zzfd;

public abstract class SampleGate {
    public final zzabr config;

    public SampleGate(zzabr config) {
        this.config = config;
    }

    public final boolean allows(zzfd soundId, long value) throws zzce {
        return checkFormat(soundId) && checkSample(soundId, value);
    }

    public abstract boolean checkFormat(zzfd TRACK) throws zzce;

    public abstract boolean checkSample(zzfd TRACK, long time) throws zzce;
}
