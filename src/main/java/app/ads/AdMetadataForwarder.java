/*
 * Forwards an ad-metadata change to a zzby listener, but only while zzezc.IReader on the owner
 * returns non-null; otherwise the event is dropped.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzby;
import com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzezc;

public final class AdMetadataForwarder implements OnAdMetadataChangedListener {
    public final zzezc owner;
    public final zzby metadataListener;

    @Override
    public final void onAdMetadataChanged() {
        if (zzezc.IReader(this.owner) != null) {
            try {
                this.metadataListener.zze();
            } catch (RemoteException e) {
                // A RemoteException from the listener is logged with a fixed message and not
                // rethrown, so onAdMetadataChanged never fails.
                zzbzt.zzl("#007 Could not call remote method.", e);
            }
        }
    }

    public AdMetadataForwarder(zzezc owner, zzby metadataListener) {
        this.owner = owner;
        this.metadataListener = metadataListener;
    }
}
