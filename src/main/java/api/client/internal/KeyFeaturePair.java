/*
 * Pairs an API key with a feature as one value for use as a map or set key. Equality and the hash
 * code both come from exactly these two fields, and toString prints them by name. The static
 * getters read the fields for callers that hold only the pair.
 */
package api.client.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.zabr;
import com.google.android.gms.common.internal.Objects;

public final class KeyFeaturePair {
    public final ApiKey<?> key;
    public final Feature feature;

    /**
     * The third argument is not stored, so it plays no part in equality or hashing.
     */
    public KeyFeaturePair(ApiKey apiKey, Feature feature, zabr marker) {
        this.key = apiKey;
        this.feature = feature;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // A null or a different type gives false; two pairs match only when both key and feature
        // compare equal through Objects.equal.
        if (obj != null && (obj instanceof KeyFeaturePair)) {
            KeyFeaturePair keyFeaturePair = (KeyFeaturePair) obj;
            if (Objects.equal(this.key, keyFeaturePair.key) && Objects.equal(this.feature, keyFeaturePair.feature)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal pairs give equal hash codes.
        return Objects.hashCode(new Object[]{this.key, this.feature});
    }

    @Override
    public final String toString() {
        return Objects.toStringHelper(this).add("key", this.key).add("feature", this.feature).toString();
    }

    public static Feature getFeature(KeyFeaturePair keyFeaturePair) {
        return keyFeaturePair.feature;
    }

    public static ApiKey getKey(KeyFeaturePair keyFeaturePair) {
        return keyFeaturePair.key;
    }
}
