/*
 * Runnable that tries to bind the ad view with the zzbu request. On success it tells the listener
 * obtained through zzbgx.IReader that the view loaded. On failure it only logs "Could not bind."
 * and the listener is not called.
 */
package app.ads;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.internal.ads.zzbgx;
import com.google.android.gms.internal.ads.zzbzt;

public final class AdManagerBinder implements Runnable {
    public final zzbgx listener;
    public final AdManagerAdView adView;
    public final zzbu request;

    public AdManagerBinder(zzbgx listener, AdManagerAdView adView, zzbu request) {
        this.listener = listener;
        this.adView = adView;
        this.request = request;
    }

    @Override
    public final void run() {
        if (this.adView.zzb(this.request)) {
            zzbgx.IReader(this.listener).onAdManagerAdViewLoaded(this.adView);
        } else {
            zzbzt.zzj("Could not bind.");
        }
    }
}
