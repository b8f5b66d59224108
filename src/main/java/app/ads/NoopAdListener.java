/*
 * zzcz subclass whose zze error callback does nothing, so any reported error is discarded.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzcz;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzdsz;

import javax.annotation.Nullable;

public final class NoopAdListener extends zzcz {
    public NoopAdListener(zzdsz adView) {
    }

    @Override
    public final void zze(@Nullable zze error) {
    }
}
