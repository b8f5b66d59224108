/*
 * Calls target.path() on the zzs.zza handler with a 250L delay between calls until paused. run
 * ticks and reschedules itself. pause makes one final path() call and stops further ticks. resume
 * clears the flag and schedules again.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.internal.ads.zzcbq;

public final class PeriodicTicker implements Runnable {
    public final zzcbq target;
    public boolean paused = false;

    public PeriodicTicker(zzcbq zzcbq) {
        this.target = zzcbq;
    }

    public final void pause() {
        this.paused = true;
        this.target.path();
    }

    public final void resume() {
        this.paused = false;
        schedule();
    }

    @Override
    public final void run() {
        // A post already queued when pause() ran finds paused set and does nothing, which ends the
        // loop.
        if (!this.paused) {
            this.target.path();
            schedule();
        }
    }

    private final void schedule() {
        // Removing before posting keeps repeated resume() calls from queuing duplicate ticks.
        zzs.zza.removeCallbacks(this);
        zzs.zza.postDelayed(this, 250L);
    }
}
