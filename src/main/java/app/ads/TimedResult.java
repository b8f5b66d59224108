/*
 * Immutable record of a zzci result with its start and end times. The zzpn argument is accepted
 * but not stored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzci;
import com.google.android.gms.internal.ads.zzpn;

public final class TimedResult {
    public TimedResult(zzci result, long startTime, long endTime, zzpn newCsiInfo) {
        this.result = result;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final zzci result;
    public final long startTime;
    public final long endTime;
}
