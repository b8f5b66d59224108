/*
 * Handles a message whose "action" entry is "pause" or "resume" by calling zzbj or zzbk on the
 * target, which is cast to zzcfb. Any other or missing action does nothing.
 */
package app.ads;

import com.google.android.gms.ads.internal.zzl;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class PauseResumeHandler implements zzbii {
    @Override
    public final void IReader(Object obj, Map map) {
        zzl controller = (zzcfb) obj;
        String str = (String) map.get("action");
        if ("pause".equals(str)) {
            controller.zzbj();
        } else if ("resume".equals(str)) {
            controller.zzbk();
        }
    }
}
