/*
 * Runnable that defers the static zzbkd.reading call for the stored target until run is invoked.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbkd;

public final class TargetRunnable implements Runnable {
    public final zzbkd target;

    public TargetRunnable(zzbkd target) {
        this.target = target;
    }

    @Override
    public final void run() {
        zzbkd.reading(this.target);
    }
}
