/*
 * Holds a present optional value: reading() reports that a value exists, IReader() returns it, and
 * two Present instances are equal when their held values are equal.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzif;

import javax.annotation.CheckForNull;

public final class Present extends zzif {
    public final Object value;

    @Override // com.google.android.gms.internal.measurement.zzif
    public final boolean reading() {
        return true;
    }

    public Present(Object obj) {
        this.value = obj;
    }

    @Override // com.google.android.gms.internal.measurement.zzif
    public final Object IReader() {
        return this.value;
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (obj instanceof Present) {
            // Comparison delegates to the held values; any non-Present object, including
            // Absent.INSTANCE, fails the instanceof check and compares unequal.
            return this.value.equals(((Present) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The offset keeps the hash tied to the held value while making it differ from that
        // value's own hashCode.
        return this.value.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        return "Optional.of(" + this.value + ")";
    }
}
