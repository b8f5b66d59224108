/*
 * Keeps a three-valued state under one lock: refresh first returns state 3 to 1 once the
 * configured delay since lastTime has passed, then moves state 2 to 3 and stamps the time.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbza;

public final class ThrottleGate {
    public final Object lock = new Object();
    public volatile int state = 1;
    public volatile long lastTime = 0;

    public ThrottleGate() {}

    public ThrottleGate(zzbza owner) {}

    public final void refresh() {
        long now = zzt.zzB().IReader();
        synchronized (lock) {
            if (this.state == 3) {
                long delay = this.lastTime + ((Long) zzba.zzc().IReader(zzbbk.z4)).longValue();
                // For example, with lastTime 1000, delay 500 and now 1600, 1500 is at most 1600,
                // so the state returns to 1; a state set to 3 later in this same call waits for a
                // later refresh.
                if (delay <= now) {
                    this.state = 1;
                }
            }
        }
        long now2 = zzt.zzB().IReader();
        synchronized (lock) {
            if (this.state == 2) {
                this.state = 3;
                if (this.state == 3) {
                    this.lastTime = now2;
                }
            }
        }
    }
}
