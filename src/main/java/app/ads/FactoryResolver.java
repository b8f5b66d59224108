/*
 * Resolves a zzebv from a name and an int kind, and checks map first for any kind. Kind 4 then
 * tries tertiaryMap, wrapping a hit in zzebw, and falls back to secondaryMap wrapped by
 * zzcrm.IReader. Kind 1 asks the zzcri supplied by factory, but only when holder.read() is
 * non-null. Every other kind yields null after a miss in map.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzcri;
import com.google.android.gms.internal.ads.zzcrm;
import com.google.android.gms.internal.ads.zzdhn;
import com.google.android.gms.internal.ads.zzebv;
import com.google.android.gms.internal.ads.zzebw;
import com.google.android.gms.internal.ads.zzeej;
import com.google.android.gms.internal.ads.zzfon;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.List;
import java.util.Map;

public final class FactoryResolver implements zzcri {

    public final Map map;
    public final Map secondaryMap;
    public final Map tertiaryMap;
    public final zzgwb factory;
    public final zzdhn holder;

    public FactoryResolver(Map map, Map secondaryMap, Map tertiaryMap, zzgwb factory, zzdhn holder) {
        this.map = map;
        this.secondaryMap = secondaryMap;
        this.tertiaryMap = tertiaryMap;
        this.factory = factory;
        this.holder = holder;
    }

    @Nullable
    @Override
    public final zzebv IReader(int first, String second) {
        zzebv result = (zzebv) this.map.get(second);
        if (result != null) {
            return result;
        }

        // Stays null when kind 4 finds the name in neither tertiaryMap nor secondaryMap.
        zzebw wrapper = null;
        if (first != 1) {
            if (first != 4) {
                return null;
            }
            zzeej entry = (zzeej) this.tertiaryMap.get(second);
            if (entry != null) {
                // The method reference passes zzcrm's constructor to zzebw as a function taking a
                // List.
                wrapper = new zzebw(entry, (zzfon<List, zzcrm>) zzcrm::new);
            } else {
                zzebv fallback = (zzebv) this.secondaryMap.get(second);
                if (fallback != null) {
                    return zzcrm.IReader(fallback);
                }
            }
            return wrapper;
        }

        // The delegated lookup is skipped entirely while holder.read() returns null.
        if (this.holder.read() != null) {
            // factory.zzb() is called on every kind-1 lookup. The delegate's hit is wrapped the
            // same way as a secondaryMap hit.
            zzebv fallback = ((zzcri) this.factory.zzb()).IReader(first, second);
            if (fallback != null) {
                return zzcrm.IReader(fallback);
            }
        }
        return null;
    }
}
