/*
 * zzfvn callback for a zzedp banner. On failure the Throwable becomes a zze error that is
 * forwarded through the banner. On success it calls reading() on the zzcpd result.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzcpd;
import com.google.android.gms.internal.ads.zzedp;
import com.google.android.gms.internal.ads.zzfau;
import com.google.android.gms.internal.ads.zzfvn;

public final class BannerFailureHandler implements zzfvn {
    public final zzedp banner;

    public BannerFailureHandler(zzedp banner) {
        this.banner = banner;
    }

    @Override
    public final void zza(Throwable th) {
        zze error = zzedp.IReader(this.banner).reading().IReader(th);
        zzedp.reading(this.banner).IReader(error);
        // Reporting comes after forwarding and pairs error.zza with the original Throwable under
        // the "DelayedBannerAd.onFailure" tag.
        zzfau.IReader(error.zza, th, "DelayedBannerAd.onFailure");
    }

    @Override
    public final void zzb(Object obj) {
        ((zzcpd) obj).reading();
    }
}
