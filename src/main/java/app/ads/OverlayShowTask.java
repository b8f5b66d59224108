/*
 * Runnable that calls zzt.zzi(), then passes zzbqn.IReader's value for the owner, the parcel and
 * true to zzm.zza.
 */
package app.ads;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbqn;

public final class OverlayShowTask implements Runnable
{
    public final AdOverlayInfoParcel         parcel;
    public final zzbqn                  owner;

    public OverlayShowTask(final zzbqn owner, final AdOverlayInfoParcel parcel)
    {
        this.owner = owner;
        this.parcel = parcel;
    }

    @Override
    public final void run()
    {
        // Its result is discarded; the call is made before zzm.zza.
        zzt.zzi();
        zzm.zza(zzbqn.IReader(this.owner), this.parcel, true);
    }
}
