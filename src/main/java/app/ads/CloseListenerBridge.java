/*
 * Adapts zzx callbacks onto a zzbis owner: zzb passes its int to the static zzbis.IReader, while
 * zza ignores its flag.
 */
package app.ads;

import com.google.android.gms.ads.internal.overlay.zzx;
import com.google.android.gms.internal.ads.zzbis;

public final class CloseListenerBridge implements zzx {

    public final zzbis self;

    @Override
    public final void zza(boolean z) {
    }

    @Override
    public final void zzb(int i) {
        zzbis.IReader(this.self, i);
    }

    public CloseListenerBridge(zzbis owner) {
        this.self = owner;
    }
}
