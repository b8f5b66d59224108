/*
 * Shows a loaded ad through an adapter method chosen by the ad format. Any adapter failure or
 * false result becomes a zzdex. After a successful show it may notify an optional callback.
 * setCallback can be called before IReader; a null callback just skips the notification.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbpv;
import com.google.android.gms.internal.ads.zzcvv;
import com.google.android.gms.internal.ads.zzcwa;
import com.google.android.gms.internal.ads.zzdex;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzezf;

public final class AdPresenter implements zzdey {
    public final zzezf config;
    public final zzbpv adapter;
    public final AdFormat adFormat;
    @Nullable
    public zzcwa callback = null;
    public final void setCallback(zzcwa callback) {
        this.callback = callback;
    }

    @Override
    public final void IReader(boolean immersive, Context context, zzcvv listener) throws zzdex {

        boolean shown;
        try {
            // Ordinals 1, 2 and 6 each pick a different adapter show method. Any other format
            // counts as not shown, so it ends in the "Adapter failed to show." exception below.
            switch (adFormat.ordinal()) {
                case 1:
                    shown = adapter.reading(ObjectWrapper.IReader(context));
                    break;
                case 2:
                    shown = adapter.mynovel(ObjectWrapper.IReader(context));
                    break;
                case 6:
                    shown = adapter.IReader(ObjectWrapper.IReader(context));
                    break;
                default:
                    shown = false;
                    break;
            }
        } catch (Throwable t) {
            throw new zzdex(t);
        }
        if (!shown)
            throw new zzdex("Adapter failed to show.");
        if (callback == null)
            return;
        // The callback fires only when flag j0 is off and config.continue__2 equals 2. For
        // example, j0 false with value 2 calls zza, but value 1 does not.
        if (!((Boolean) zzba.zzc().IReader(zzbbk.j0)).booleanValue() && config.continue__2 == 2)
            callback.zza();
    }

    public AdPresenter(zzezf config, zzbpv adapter, AdFormat adFormat) {
        this.config = config;
        this.adapter = adapter;
        this.adFormat = adFormat;
    }
}
