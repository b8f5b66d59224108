/*
 * Runnable that looks up the advertising ID info for its context and hands the outcome to a zzcal
 * callback. A successful lookup passes the info to zzd, and any of the four caught failures passes
 * the exception to zze.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.internal.ads.zzbyt;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcal;

import java.io.IOException;

public final class AdIdFetcher implements Runnable {
    public final Context context;
    public final zzcal callback;

    /**
     * owner is accepted but not stored.
     */
    public AdIdFetcher(zzbyt owner, Context context, zzcal callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AdvertisingIdClient.Info adInfo;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            this.callback.zzd(adInfo);
        } catch ( IOException | IllegalStateException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            this.callback.zze(e);
            zzbzt.zzh("Exception while getting advertising Id info", e);
        }
    }
}
