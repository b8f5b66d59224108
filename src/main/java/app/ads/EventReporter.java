/*
 * Callback for a future that produces a string. When the web view's story().a flag is off, the
 * string goes to the fallback. Otherwise it is wrapped into a zzebe with a timestamp, the zzP()
 * identifier and a mode, and is handed to eventStore. Failures are ignored.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzebc;
import com.google.android.gms.internal.ads.zzebe;
import com.google.android.gms.internal.ads.zzfgj;
import com.google.android.gms.internal.ads.zzfvn;

public final class EventReporter implements zzfvn {
    public final zzcfb webView;
    public final zzfgj fallback;
    public final zzebc eventStore;

    public EventReporter(zzcfb webView, zzfgj fallback, zzebc eventStore) {
        this.webView = webView;
        this.fallback = fallback;
        this.eventStore = eventStore;
    }

    @Override
    public final void zza(Throwable throwable) {

    }

    @Override
    public final void zzb(Object result) {
        zzebc store;
        int mode;
        String value;
        value = (String) result;
        // Early exit: the fallback receives the value with a null second argument, and nothing
        // reaches eventStore.
        if (!webView.story().a) {
            fallback.reading(value, null);
            return;
        }
        long timestamp = zzt.zzB().IReader();
        String identifier = webView.zzP().reading;
        // Mode is 2 when this context check passes, or when both the zzbbk.Q4 flag and
        // story().fail are true. For example, a failed check with Q4 true and fail false gives
        // mode 1.
        if (zzt.zzo().IReader(webView.getContext())) {
            mode = 2;
        } else {
            boolean enabled = (Boolean) zzba.zzc().IReader(zzbbk.Q4) && webView.story().fail;
            if (enabled) {
                mode = 2;
            } else {
                mode = 1;
            }
        }
        zzebe event = new zzebe(timestamp, identifier, value, mode);
        store = eventStore;
        store.IReader(event);
    }
}
