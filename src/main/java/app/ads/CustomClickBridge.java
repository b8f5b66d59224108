/*
 * Forwards a custom click to the listener returned by zzbri.IReader(owner), passing the view
 * converted through zzbri.IReader(owner, view) and the click URL; when no listener is set the
 * click is dropped.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbfk;
import com.google.android.gms.internal.ads.zzbft;
import com.google.android.gms.internal.ads.zzbre;
import com.google.android.gms.internal.ads.zzbri;

public final class CustomClickBridge extends zzbft {
    public final zzbri owner;

    public CustomClickBridge(zzbri owner, zzbre origin) {
        this.owner = owner;
    }

    @Override
    public final void reading(final zzbfk view, final String clickUrl) {
        zzbri bridge = this.owner;
        if (zzbri.IReader(bridge) == null) {
            return;
        }
        zzbri.IReader(bridge).onCustomClick(zzbri.IReader(bridge, view), clickUrl);
    }
}
