/*
 * Immutable value holding a session token and an app id, either of which may be null. IReader
 * returns the app id and reading returns the session token. equals and hashCode go through these
 * accessors in that pairing, so an instance can match any zzfni with the same two values.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzfmp;
import com.google.android.gms.internal.ads.zzfni;

public final class OverlayDisplayUpdateRequest extends zzfni {
    public final String sessionToken;
    public final String appId;

    public OverlayDisplayUpdateRequest(String sessionToken, String appId, zzfmp zzfmp) {
        this.sessionToken = sessionToken;
        this.appId = appId;
    }

    @Override
    @Nullable
    public final String IReader() {
        return this.appId;
    }

    @Override
    @Nullable
    public final String reading() {
        return this.sessionToken;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof zzfni) {
            zzfni zzfni = (zzfni) object;
            String str = this.sessionToken;
            // Null-safe comparison: two null tokens count as equal, while a null and a non-null
            // token do not. The app id is checked only once the tokens match.
            if (str == null ? zzfni.reading() == null : str.equals(zzfni.reading())) {
                String str2 = this.appId;
                return str2 == null ? zzfni.IReader() == null : str2.equals(zzfni.IReader());
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.sessionToken;
        int i = 0;
        // A null field contributes 0 to the hash in place of its String hash, matching how equals
        // treats null.
        int hashCode = (((str == null ? 0 : str.hashCode()) ^ 1000003) * 1000003) ^ 0;
        String str2 = this.appId;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode ^ i;
    }

    @Override
    public final String toString() {
        return "OverlayDisplayUpdateRequest{sessionToken=" + this.sessionToken + ", appId=" + this.appId + "}";
    }
}
