/*
 * Load callback that records the outcome on its owner while holding the owner's monitor. zza
 * stores null through zzejn.IReader. zzb stores the loaded zzddp and then calls reading() on the
 * object that zzejn.IReader(owner) returns.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzddp;
import com.google.android.gms.internal.ads.zzejn;
import com.google.android.gms.internal.ads.zzeju;

public final class LoaderListener implements zzeju {
    public final zzejn owner;

    public LoaderListener(zzejn owner) {
        this.owner = owner;
    }

    @Override
    public final void zza() {
        synchronized (this.owner) {
            zzejn.IReader(this.owner, null);
        }
    }

    @Override
    public final void zzb(Object result) {
        zzddp loaded = (zzddp) result;
        synchronized (this.owner) {
            zzejn.IReader(this.owner, loaded);
            zzejn.IReader(this.owner).reading();
        }
    }
}
