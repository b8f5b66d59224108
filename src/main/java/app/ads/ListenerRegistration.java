/*
 * Future callback that, on success, casts the result to zzcfb and registers the stored listener
 * under the stored name through reading. Failures are ignored, and owner is not stored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzdlz;
import com.google.android.gms.internal.ads.zzfvn;

public final class ListenerRegistration implements zzfvn {
    public final String name;
    public final zzbii listener;

    public ListenerRegistration(zzdlz owner, String name, zzbii listener) {
        this.name = name;
        this.listener = listener;
    }

    @Override
    public final void zza( Throwable error) {
    }

    @Override
    public final void zzb( Object value) {
        // A non-null result that is not a zzcfb throws ClassCastException, and nothing is
        // registered.
        zzcfb view = (zzcfb) value;
        view.reading(this.name, this.listener);
    }
}
