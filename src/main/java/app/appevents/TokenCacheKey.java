/*
 * Value key pairing an app id with a user id, used in hashed collections and written through a
 * serialization proxy. An app id for which bm_2.a returns true is stored as null. hashCode and
 * equals both read the two fields. SerializedKey carries the same two strings, and its readResolve
 * calls the two-string constructor again.
 */
package app.appevents;

import com.facebook.AccessToken;
import com.facebook.internal.bm_2;
import com.facebook.FacebookSdk;

import java.io.Serializable;

class TokenCacheKey implements Serializable {
    private static final long serialVersionUID = 1;
    private final String appId;
    private final String userId;

    public TokenCacheKey(AccessToken accessToken) {
        this(accessToken.getToken(), FacebookSdk.getApplicationId());
    }

    public TokenCacheKey(String applicationId, String userId2) {
        appId = bm_2.a(applicationId) ? null : applicationId;
        userId = userId2;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Null fields count as 0 and the two hashes are XORed. Both fields null gives 0. Swapping
        // the values between the fields gives the same hash, and equals still tells the two keys
        // apart.
        int hashCode = appId == null ? 0 : appId.hashCode();
        if (userId != null) {
            i = userId.hashCode();
        }
        return hashCode ^ i;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TokenCacheKey)) {
            return false;
        }
        TokenCacheKey tokenCacheKey = (TokenCacheKey) o;
        // Both fields must pass the bm_2.a comparison. Any argument that is not a TokenCacheKey,
        // null included, has already returned false above.
        if (bm_2.a((Object) tokenCacheKey.appId, (Object) appId) && bm_2.a((Object) tokenCacheKey.userId, (Object) userId)) {
            return true;
        }
        return false;
    }

    /**
     * Puts a SerializedKey in the stream instead. Because its readResolve goes through the
     * two-string constructor, the app id check runs again on read.
     */
    private Object writeReplace() {
        return new SerializedKey(appId, userId);
    }

    static class SerializedKey implements Serializable {
        private static final long serialVersionUID = -2488473066578201069L;
        private final String appId;
        private final String userId;

        private SerializedKey(String appId2, String userId2) {
            appId = appId2;
            userId = userId2;
        }

        private Object readResolve() {
            return new TokenCacheKey(appId, userId);
        }
    }
}
