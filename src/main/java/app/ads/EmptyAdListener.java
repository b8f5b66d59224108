/*
 * A zzcz subclass whose zze override ignores every error passed to it, including null.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzcz;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzdsz;

import javax.annotation.Nullable;

public final class EmptyAdListener extends zzcz {
    public EmptyAdListener(zzdsz dependency) {
    }

    @Override
    public final void zze(@Nullable zze error) {
    }
}
