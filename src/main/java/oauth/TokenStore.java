/*
 * Stores one access token per type string in a private SharedPreferences file, under the keys type
 * + "_token" and type + "_expiresTime". Only the access token and the absolute expiry are stored,
 * so a loaded token has an empty refresh token.
 */
package oauth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class TokenStore {
    public static final String PREFS_NAME = "Auth2_Token";
    public static final String KEY_TOKEN_SUFFIX = "_token";
    public static final String KEY_EXPIRES_SUFFIX = "_expiresTime";

	public static void save(Context context, String type, AccessToken token) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(type + KEY_TOKEN_SUFFIX, token.getAccessToken());
		editor.putLong(type + KEY_EXPIRES_SUFFIX, token.getExpiresAt());
		// apply writes to disk in the background, while a load that follows at once already sees
		// the change in memory.
		editor.apply();
	}
	
	public static AccessToken load(Context context, String type) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String accessToken = prefs.getString(type + KEY_TOKEN_SUFFIX, "");
		long expiresTime = prefs.getLong(type + KEY_EXPIRES_SUFFIX, 0);
		// With no stored token the result is null; a stored token without an expiry gets expiresAt
		// 0.
		if (!TextUtils.isEmpty(accessToken)) {
			AccessToken t = new AccessToken(accessToken);
			t.setExpiresAt(expiresTime);
			return t;
		}
		return null;
	}
}
