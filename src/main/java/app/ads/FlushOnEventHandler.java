/*
 * A handler that, on every invocation, ignores its parameter map and calls zzt.zzj().zzb(). The
 * cast throws if the target is not a zzcfb.
 */
package app.ads;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class FlushOnEventHandler implements zzbii {
    
    @Override
    public final void IReader(Object obj, Map map) {
        zzcfb target = (zzcfb) obj;
        zzt.zzj().zzb();
    }
}
