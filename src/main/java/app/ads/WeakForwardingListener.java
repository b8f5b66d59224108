/*
 * Forwards events to a delegate only while the weakly held target is still alive, passing the
 * target in place of the incoming object. Once the target has been collected, each call goes to
 * owner.reading(key, this) instead. This way the listener keeps no strong reference to the target.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzdlx;
import com.google.android.gms.internal.ads.zzdlz;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakForwardingListener implements zzbii {
    public final zzdlz owner;
    public final WeakReference reference;
    public final String key;
    public final zzbii delegate;

    public WeakForwardingListener(
            zzdlz owner,
            WeakReference reference,
            String key,
            zzbii delegate,
            zzdlx origin) {
        this.owner = owner;
        this.reference = reference;
        this.key = key;
        this.delegate = delegate;
    }

    @Override // com.google.android.gms.internal.ads.zzbii
    public final void IReader(Object object, Map map) {
        Object obj = this.reference.get();
        if (obj == null) {
            this.owner.reading(this.key, this);
        } else {
            this.delegate.IReader(obj, map);
        }
    }
}
