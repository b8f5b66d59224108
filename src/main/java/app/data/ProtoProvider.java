/*
 * Contract for objects that supply a zzll message, a version number and an enabled flag.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzll;

public interface ProtoProvider {
    zzll getProto();

    int getVersion();

    boolean isEnabled();
}
