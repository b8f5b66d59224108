/*
 * Runnable that calls zzh on whatever zzcbg.IReader returns for the target, and does nothing when
 * that value is null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcbg;

public final class ShutdownRunnable implements Runnable {
    public final zzcbg target;

    public ShutdownRunnable(zzcbg target) {
        this.target = target;
    }

    @Override
    public final void run() {
        zzcbg target = this.target;
        if (zzcbg.IReader(target) != null) {
            zzcbg.IReader(target).zzh();
        }
    }
}
