/*
 * Empty class whose two constructors take nothing or a zzjb, which is ignored.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzjb;

public final class ClientFactory {
    public ClientFactory() {
    }

    public ClientFactory(zzjb source) {
    }
}
