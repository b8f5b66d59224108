/*
 * Immutable value pairing a required Android Context with optional zzih overrides; equality,
 * hashing and toString use both parts.
 */
package app.data;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzih;

import javax.annotation.Nullable;

public final class FlagsContext extends FlagsContextBase {

    public final Context context;

    @Nullable
    public final zzih hermeticFileOverrides;

    public FlagsContext(Context context, @Nullable zzih hermeticFileOverrides) {
        // A null context is rejected at construction so equals and hashCode can call it unchecked;
        // the overrides may be null.
        if (context == null) {
            throw new NullPointerException("Null context");
        } else {
            this.context = context;
            this.hermeticFileOverrides = hermeticFileOverrides;
            return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares with any FlagsContextBase through its accessors, so another implementation
        // holding equal values counts as equal; null overrides match only null.
        if (obj instanceof FlagsContextBase) {
            FlagsContextBase flagsContextBase = (FlagsContextBase) obj;
            if (this.context.equals(flagsContextBase.context())) {
                zzih overrides = this.hermeticFileOverrides;
                if (overrides != null ? overrides.equals(flagsContextBase.hermeticFileOverrides()) : flagsContextBase.hermeticFileOverrides() == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both parts with multiplier 1000003; null overrides contribute 0, consistent with
        // equals.
        int hashCode = (this.context.hashCode() ^ 1000003) * 1000003;
        zzih overrides = this.hermeticFileOverrides;
        return hashCode ^ (overrides == null ? 0 : overrides.hashCode());
    }

    @Override
    public final String toString() {
        String contextString = this.context.toString();
        return "FlagsContext{context=" + contextString + ", hermeticFileOverrides=" + String.valueOf(this.hermeticFileOverrides) + "}";
    }

    @Override
    public final Context context() {
        return this.context;
    }

    @Override
    @Nullable
    public final zzih hermeticFileOverrides() {
        return this.hermeticFileOverrides;
    }
}
