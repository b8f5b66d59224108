/*
 * Maps a command map's keys to calls on the target's zzN(): start runs zzl, otherwise stop runs
 * zzm, otherwise cancel runs zzk. At most one runs per call, and the map's values are ignored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class PlaybackCommandHandler implements zzbii {
    @Override // com.google.android.gms.internal.ads.zzbii
    public final void IReader(Object object, Map map) {
        zzcfb target = (zzcfb) object;
        if (map.keySet().contains("start")) {
            target.zzN().zzl();
            return;
        }
        if (map.keySet().contains("stop")) {
            target.zzN().zzm();
        } else {
            if (map.keySet().contains("cancel")) {
                target.zzN().zzk();
            }
        }
    }
}
