/*
 * Mutable holder for a session id string and a zzfaa request; both constructors leave the two
 * fields null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzewu;
import com.google.android.gms.internal.ads.zzeyq;
import com.google.android.gms.internal.ads.zzfaa;

public final class FieldHolder implements zzewu {
    public String sessionId;
    public zzfaa request;

    public FieldHolder() {
    }

    public FieldHolder(zzeyq zzeyq) {
    }
}
