package app.ads;

import com.google.android.gms.internal.ads.zzgep;
import com.google.android.gms.internal.ads.zzgmu;

import java.util.Arrays;

/**
 * Pairs a key class with an identifier object so the pair can serve as a map or set key. Equality,
 * hashing and the printed form all derive from these two fields.
 */
public final class KeyIdentifier {
    public final Class keyClass;
    public final zzgmu identifier;

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof KeyIdentifier)) {
            return false;
        }
        KeyIdentifier other = (KeyIdentifier) o;
        // Both fields of the other instance must be non-null, since equals is called on them.
        return other.keyClass.equals(this.keyClass) && other.identifier.equals(this.identifier);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances always hash alike.
        return Arrays.hashCode(new Object[]{this.keyClass, this.identifier});
    }

    @Override
    public final String toString() {
        String simpleName = this.keyClass.getSimpleName();
        return simpleName + ", object identifier: " + this.identifier;
    }

    public KeyIdentifier(Class klass, zzgmu identifier, zzgep zzgep) {
        this.keyClass = klass;
        this.identifier = identifier;
    }
}
