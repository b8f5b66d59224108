package app.ads;

import com.google.android.gms.internal.ads.zzbkv;
import com.google.android.gms.internal.ads.zzdla;

/**
 * zzbkv subclass whose zze and zzf overrides do nothing; the zzdla source argument is ignored.
 */
public final class PlayerEventSink extends zzbkv {

    public PlayerEventSink(zzdla source) {
    }

    @Override
    public final void zze(int seekToIndex) {
    }

    @Override
    public final void zzf() {
    }

}
