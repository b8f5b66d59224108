/*
 * zzeju listener that, under the owner's lock, stores a received zzdmo result on the zzeyw owner
 * and then calls a follow-up on it; on failure it resets that stored value to null.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzdmo;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzeyw;

public final class SyncListener implements zzeju {

    public final zzeyw owner;

    public SyncListener(zzeyw owner) {
        this.owner = owner;
    }

    @Override
    public final void zzb(Object result) {
        // Locking the owner makes storing the result and the follow-up call one step relative to
        // zza, which locks the same object.
        synchronized (owner) {
            zzeyw.IReader(owner, (zzdmo) result);
            zzbbc flag = zzbbk.Y1;
            // Only when flag Y1 is enabled is a value from the owner assigned into the result's
            // hello() object.
            if (((Boolean) zzba.zzc().IReader(flag)).booleanValue()) {
                ((zzdmo) result).hello().IReader = zzeyw.reading(owner);
            }
            zzeyw.IReader(owner).reading();
        }
    }

    @Override
    public final void zza() {
        synchronized (owner) {
            zzeyw.IReader(owner, null);
        }
    }
}
