/*
 * ProtoProvider whose three methods each throw a NullPointerException when called, so none of them
 * returns a value.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzll;

public final class SchemaInfoStub
implements ProtoProvider {
    @Override
    public final zzll getProto() {
        throw null;
    }

    @Override
    public final int getVersion() {
        throw null;
    }

    @Override
    public final boolean isEnabled() {
        throw null;
    }
}
