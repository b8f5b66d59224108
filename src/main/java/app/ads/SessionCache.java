/*
 * Holds a host's per-session cache, pending map and seen set.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaav;
import com.google.android.gms.internal.ads.zzfw;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SessionCache {
    public final zzaav host;
    public final Map cache = new HashMap();
    public final Set seen = new HashSet();
    public final Map pending = new HashMap();
    public zzfw session;

    public SessionCache(zzaav host) {
        this.host = host;
    }

    public void setSession(zzfw session) {
        // The comparison is by reference: passing the current session again does nothing, while a
        // different one, including null, clears cache and pending but keeps seen.
        if (session != this.session) {
            this.session = session;
            cache.clear();
            pending.clear();
        }
    }
}
