/*
 * Forwards zzbpi calls to two collaborators. A View or a zzboh is first passed to zzedg.IReader
 * along with the adapter, and then zzo is called on the zzedr held in callbacks.read. A details
 * string or a zze error goes straight to that zzedr.
 */
package app.ads;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzboh;
import com.google.android.gms.internal.ads.zzbpi;
import com.google.android.gms.internal.ads.zzeby;
import com.google.android.gms.internal.ads.zzede;
import com.google.android.gms.internal.ads.zzedg;
import com.google.android.gms.internal.ads.zzedr;

public final class ViewBridge extends zzbpi {

    public final zzedg adapter;
    public final zzeby callbacks;

    public ViewBridge(zzedg adapter, zzeby callbacks, zzede ignored) {
        this.adapter = adapter;
        this.callbacks = callbacks;
    }

    /**
     * Passes 0 together with the details string.
     */
    @Override
    public final void IReader(String details) throws RemoteException {
        ((zzedr) this.callbacks.read).IReader(0, details);
    }

    @Override
    public final void do__3(IObjectWrapper wrapper) throws RemoteException {
        // The wrapper must hold a View, or the cast after ObjectWrapper.unwrap fails.
        View view = (View) ObjectWrapper.unwrap(wrapper);
        // The adapter call comes first, so zzo is not reached if it throws.
        zzedg.IReader(this.adapter, view);
        ((zzedr) this.callbacks.read).zzo();
    }

    @Override
    public final void zzf(zze error) throws RemoteException {
        ((zzedr) this.callbacks.read).read(error);
    }

    @Override
    public final void IReader(zzboh ad) throws RemoteException {
        // Same order as for a View: the adapter receives the object before zzo is called.
        zzedg.IReader(this.adapter, ad);
        ((zzedr) this.callbacks.read).zzo();
    }
}
