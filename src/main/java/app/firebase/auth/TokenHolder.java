/*
 * Wraps one nullable token string with value semantics: two holders are equal when their tokens
 * are equal, and two null tokens also count as equal.
 */
package app.firebase.auth;

import android.support.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class TokenHolder {

    private String token;

    public TokenHolder(@Nullable String token) {
        this.token = token;
    }

    @Nullable
    public final String getToken() {
        return token;
    }

    @Override
    public final boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(object instanceof TokenHolder)) {
            return false;
        } else {
            TokenHolder tokenHolder = (TokenHolder) object;
            return Objects.equal(this.token, tokenHolder.token);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array, so a null token gives 31 (31 * 1 + 0), which keeps equal
        // holders' hash codes consistent.
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final String toString() {
        return Objects.toStringHelper(this).add("token", this.token).toString();
    }
}
