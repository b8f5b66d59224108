/*
 * Forwards a notification about the video media view to the host's listener, if one is set. Touch
 * events are ignored, and both JSON reports are null.
 */
package app.ads;

import android.view.MotionEvent;

import com.google.android.gms.internal.ads.zzbed;
import com.google.android.gms.internal.ads.zzdlh;

import org.json.JSONObject;

public final class MediaViewNotifier implements zzbed {
    public final zzdlh host;
    public final String viewTag;

    public MediaViewNotifier(zzdlh host, String viewTag) {
        this.host = host;
        // The passed tag is ignored; this notifier always reports the video media view.
        this.viewTag = "_videoMediaView";
    }

    @Override
    public final void zzc() {
        zzdlh host = this.host;
        // The host's listener can be absent, so the call is skipped rather than failing.
        if (zzdlh.IReader(host) != null) {
            zzdlh.IReader(host).IReader(this.viewTag);
        }
    }

    @Override
    public final void IReader(MotionEvent motionEvent) {
    }

    @Override
    public final JSONObject zza() {
        // Returns null in place of a JSON payload; callers must accept null here and from zzb.
        return null;
    }

    @Override
    public final JSONObject zzb() {
        return null;
    }
}
