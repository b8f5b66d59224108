/*
 * Adapts the mediation InitializationCompleteCallback to a zzbki listener. A failure forwards its
 * message to listener.IReader, and success calls listener.zzf. A RemoteException from either call
 * is logged through zzbzt.zzh and not rethrown, so callers of this adapter never see it.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.internal.ads.zzbki;
import com.google.android.gms.internal.ads.zzboy;
import com.google.android.gms.internal.ads.zzbzt;

public final class InitCallbackRelay implements InitializationCompleteCallback {
    public final zzbki listener;

    public InitCallbackRelay(
            zzboy owner,
            zzbki
                    listener) {
        this.listener = listener;
    }

    @Override
    public final void onInitializationFailed(String str) {
        try {
            this.listener.IReader(str);
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    @Override
    public final void onInitializationSucceeded() {
        try {
            this.listener.zzf();
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }
}
