/*
 * Represents the empty optional value: reading() reports no value, IReader() throws, and the
 * shared INSTANCE is the object callers are expected to use.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzif;

import javax.annotation.CheckForNull;

public final class Absent extends zzif {
    public static final Absent INSTANCE = new Absent();

    @Override // com.google.android.gms.internal.measurement.zzif
    public final boolean reading() {
        return false;
    }

    @Override // com.google.android.gms.internal.measurement.zzif
    public final Object IReader() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        // Identity comparison works only because INSTANCE is shared; a separately constructed
        // Absent would not equal it.
        return obj == this;
    }

    @Override
    public final int hashCode() {
        return 2040732332;
    }

    @Override
    public final String toString() {
        return "Optional.absent()";
    }
}
