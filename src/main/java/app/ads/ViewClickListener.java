/*
 * Bridges a view callback to an asynchronous result. When zza receives a view, it asks the owner's
 * handler to process the ad response, ad data, view and adapter handler, and completes the future
 * with the result. The other two callbacks do nothing.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.internal.zzf;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzehm;
import com.google.android.gms.internal.ads.zzehr;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezr;

public final class ViewClickListener implements zzf {
    public final zzehm owner;
    public final zzcal future;
    public final zzezr adResponse;
    public final zzezf adData;
    public final zzehr adapterHandler;

    public ViewClickListener(zzehm owner, zzcal future, zzezr adResponse, zzezf adData, zzehr adapterHandler) {
        this.owner = owner;
        this.future = future;
        this.adResponse = adResponse;
        this.adData = adData;
        this.adapterHandler = adapterHandler;
    }

    @Override
    public final void zza(View view) {
        // The view is forwarded as received, and the future is completed within this call.
        this.future.zzd(zzehm.IReader(this.owner).IReader(this.adResponse, this.adData, view, this.adapterHandler));
    }

    @Override
    public final void zzc() {
    }

    @Override
    public final void zzb() {
    }
}
