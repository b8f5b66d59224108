/*
 * Reports a zzfvn outcome to a zzbuc listener: the ParcelFileDescriptor on success, or the
 * throwable converted by zzaz.zzb on failure.
 */
package app.ads;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.zzaz;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbuc;
import com.google.android.gms.internal.ads.zzdyj;
import com.google.android.gms.internal.ads.zzfvn;

public final class ParcelErrorCallback implements zzfvn {
    public final zzbuc listener;

    /**
     * The zzdyj service argument is not stored.
     */
    public ParcelErrorCallback(zzdyj service, zzbuc listener) {
        this.listener = listener;
    }

    @Override
    public final void zzb(Object obj) {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
        try {
            this.listener.IReader(parcelFileDescriptor);
        } catch (RemoteException e) {
            zze.zzb("Service can't call client", e);
        }
    }

    @Override
    public final void zza(Throwable th) {
        try {
            this.listener.IReader(zzaz.zzb(th));
        } catch (RemoteException e) {
            zze.zzb("Service can't call client", e);
        }
    }
}
