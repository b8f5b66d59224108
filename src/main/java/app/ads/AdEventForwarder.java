/*
 * Forwards ad events from the zzf interface to the wrapped zzddq. zzb reports a click through
 * IReader().onAdClicked(), zzc calls zza on both reading() and story(), and zza(View) does
 * nothing.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.internal.zzf;
import com.google.android.gms.internal.ads.zzddq;
import com.google.android.gms.internal.ads.zzehv;

public final class AdEventForwarder implements zzf {
    public final zzddq ad;

    /**
     * owner is not stored; only ad is kept.
     */
    public AdEventForwarder(zzehv owner, zzddq ad) {
        this.ad = ad;
    }

    @Override
    public final void zzb() {
        zzddq target = this.ad;
        target.IReader().onAdClicked();
    }

    @Override
    public final void zzc() {
        zzddq target = this.ad;
        target.reading().zza();
        target = this.ad;
        target.story().zza();
    }

    @Override
    public final void zza( View view) {
    }
}
