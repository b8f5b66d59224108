/*
 * Relays each zzbvr callback to a listener method on the object that zzdrr.reading(target)
 * returns. Every call passes zzdrr.IReader(target) as the first argument. The only state is the
 * final target, so every forwarded call goes to whatever target holds at that moment.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbvm;
import com.google.android.gms.internal.ads.zzbvr;
import com.google.android.gms.internal.ads.zzdrr;

/** Forwards {@link zzbvr} callbacks to the listener held by a {@link zzdrr}. */
public final class CallbackForwarder extends zzbvr {
    public final zzdrr target;

    public CallbackForwarder(zzdrr target) {
        this.target = target;
    }

    @Override public void zze() throws RemoteException {
        zzdrr.reading(target).mynovel(zzdrr.IReader(target));
    }

    @Override public void zzf() throws RemoteException {
        zzdrr.reading(target).hello(zzdrr.IReader(target));
    }

    /**
     * The int error code is passed through unchanged.
     */
    @Override public void story(int error) throws RemoteException {
        zzdrr.reading(target).read(zzdrr.IReader(target), error);
    }

    /**
     * Only the zza field of ad is forwarded to read, not the zze object itself.
     */
    @Override public void book(zze ad) throws RemoteException {
        zzdrr.reading(target).read(zzdrr.IReader(target), ad.zza);
    }

    /**
     * The zzbvm argument is handed on as is, after the value taken from target.
     */
    @Override public void reading(zzbvm internal) throws RemoteException {
        zzdrr.reading(target).IReader(zzdrr.IReader(target), internal);
    }

    @Override public void zzg() throws RemoteException {
        zzdrr.reading(target).sorry(zzdrr.IReader(target));
    }

    @Override public void zzj() throws RemoteException {
        zzdrr.reading(target).do__3(zzdrr.IReader(target));
    }
}
