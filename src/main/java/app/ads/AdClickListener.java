/*
 * Forwards ad click events to the owner's listeners while holding the owner only weakly, so once
 * the owner is collected every later event is ignored.
 */
package app.ads;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzdft;
import com.google.android.gms.internal.ads.zzdfz;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class AdClickListener implements zzbii {
    public final WeakReference reference;
    public AdClickListener(zzdfz owner, zzdft clickHandler) {
        this.reference = new WeakReference(owner);
    }

    @Override
    public final void IReader(Object obj, Map map) {
        zzdfz ad =  (zzdfz)this.reference.get();
        if (ad != null) {
            // Only the "_ac" event counts as a click, and other event names do nothing. With flag
            // g8 on, zzr runs on each click, and zzs runs only when the map holds a non-empty
            // "sccg" value.
            if ("_ac".equals(map.get("eventName"))) {
                zzdfz.IReader(ad).onAdClicked();
                if (((Boolean)zzba.zzc().IReader(zzbbk.g8)).booleanValue()) {
                    zzdfz.read(ad).zzr();
                    if (!TextUtils.isEmpty((CharSequence)map.get("sccg"))) {
                        zzdfz.read(ad).zzs();
                    }
                }

            }
        }
    }
}
