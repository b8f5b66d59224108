/*
 * zzbkk subclass that passes each list received in zzb, together with its stored target, to the
 * static zzdsu.IReader.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbkk;
import com.google.android.gms.internal.ads.zzdsu;

import java.util.List;

public final class ListSubscriber extends zzbkk {
    public final zzdsu target;

    public ListSubscriber(zzdsu target) {
        this.target = target;
    }

    @Override
    public final void zzb( List items) {
        zzdsu.IReader(this.target, items);
    }
}
