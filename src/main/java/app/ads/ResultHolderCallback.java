/*
 * Keeps the latest zzcpd result on the zzeil owner and locks on the owner for every change. A new
 * result first triggers IReader on any previous one, then is stored and has reading called on it;
 * zza clears the stored result to null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcpd;
import com.google.android.gms.internal.ads.zzeil;
import com.google.android.gms.internal.ads.zzeju;

public final class ResultHolderCallback implements zzeju {
    public final zzeil owner;


    public ResultHolderCallback(zzeil owner) {
        this.owner = owner;
    }

    public final void zza() {
        synchronized (this.owner) {
            zzeil.IReader(this.owner, null);
        }
    }

    public final void zzb(Object obj) {
        zzcpd result = (zzcpd) obj;
        synchronized (this.owner) {
            if (zzeil.IReader(this.owner) != null) {
                zzeil.IReader(this.owner).IReader();
            }
            zzeil.IReader(this.owner, result);
            zzeil.IReader(this.owner).reading();
        }
    }
}
