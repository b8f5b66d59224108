/*
 * Adapts a zzhe to the zzch callback type: IReader hands its four arguments unchanged to the
 * delegate, and zzd reports the delegate's identity hash.
 */
package app.data;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzch;
import com.google.android.gms.measurement.internal.zzhe;

public final class AppMeasurementEventForwarder extends zzch {
    public final zzhe delegate;

    public AppMeasurementEventForwarder(zzhe delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void IReader(String service, String name, Bundle params, long event) {
        this.delegate.IReader(service, name, params, event);
    }

    @Override
    public final int zzd() {
        // Two forwarders wrapping the same delegate return equal values here, whichever forwarder
        // instance is asked.
        return System.identityHashCode(this.delegate);
    }
}
