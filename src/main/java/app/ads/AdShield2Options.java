/*
 * Immutable value holder for a client version string and two flags, read through the zzfiv
 * accessors IReader, read and reading. Equality and hashing go through those accessors, so an
 * instance can equal any other zzfiv carrying the same three values. clientVersion must be
 * non-null for equals and hashCode to work.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfiv;
import com.google.android.gms.internal.ads.zzfiy;

public final class AdShield2Options extends zzfiv {
    public final String clientVersion;
    public final boolean shouldGetAdvertisingId;
    public final boolean isGooglePlayServicesAvailable;

    public AdShield2Options(
            String clientVersion,
            boolean shouldGetAdvertisingId,
            boolean isGooglePlayServicesAvailable,
            zzfiy zzfiy
    ) {
        this.clientVersion = clientVersion;
        this.shouldGetAdvertisingId = shouldGetAdvertisingId;
        this.isGooglePlayServicesAvailable = isGooglePlayServicesAvailable;
    }

    @Override
    public final String IReader() {
        return this.clientVersion;
    }

    @Override
    public final boolean read() {
        return this.shouldGetAdvertisingId;
    }

    @Override
    public final boolean reading() {
        return this.isGooglePlayServicesAvailable;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof zzfiv) {
            zzfiv zzfiv = (zzfiv) object;
            // Compares the other object's accessor results rather than its fields, which keeps
            // equality symmetric across zzfiv implementations.
            return this.clientVersion.equals(zzfiv.IReader()) && this.shouldGetAdvertisingId == zzfiv.read() && this.isGooglePlayServicesAvailable == zzfiv.reading();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds each value in with xor and the multiplier 1000003. Each flag contributes 1231 for
        // true and 1237 for false, the same values Boolean.hashCode uses.
        return ((((this.clientVersion.hashCode() ^ 1000003) * 1000003) ^ (true != this.shouldGetAdvertisingId ? 1237 : 1231)) * 1000003) ^ (true != this.isGooglePlayServicesAvailable ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        return "AdShield2Options{clientVersion=" + this.clientVersion + ", shouldGetAdvertisingId=" + this.shouldGetAdvertisingId + ", isGooglePlayServicesAvailable=" + this.isGooglePlayServicesAvailable + "}";
    }
}
