/*
 * Holds the manager weakly so a queued run does not keep it alive; if the manager is still
 * reachable when run, IReader is called with a callback that casts its argument to zzcxy and calls
 * zza().
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcxv;
import com.google.android.gms.internal.ads.zzcxx;
import com.google.android.gms.internal.ads.zzcxy;
import com.google.android.gms.internal.ads.zzdas;

import java.lang.ref.WeakReference;

public final class WeakTargetRunnable implements Runnable {
    public final WeakReference reference;

    public WeakTargetRunnable(final zzcxx manager, final zzcxv listener) {
        this.reference = new WeakReference(manager);
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzdas target = (zzcxx) this.reference.get();
        if (target != null) {
            target.IReader(listener -> ((zzcxy) listener).zza());
        }
    }
}
