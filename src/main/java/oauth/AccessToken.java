/*
 * Holds an OAuth access token, a refresh token and an absolute expiry time in milliseconds. A
 * token is built from a JSON token response by parse, or restored from a Bundle by fromBundle.
 * toBundle and fromBundle mirror each other: both use the OAuthConstants keys, and the expiry
 * travels as an absolute time rather than a duration. isSessionValid only checks that the access
 * token is non-empty and never looks at the expiry.
 */
package oauth;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessToken {
	public String accessToken = "";
	public String refreshToken = "";
	public long expiresAt = 0L;
	
	public AccessToken() {
	}
	
	/**
	 * Returns null when the text is null, has no '{', or is not valid JSON. Missing fields read as
	 * "" through optString, so a response without access_token still yields an object, and its
	 * isSessionValid is false.
	 */
	public static AccessToken parse(String tokenStr) {
		if (tokenStr == null || tokenStr.indexOf("{") < 0) {
			return null;
		}
		try {
			AccessToken accessToken = new AccessToken();
			JSONObject json = new JSONObject(tokenStr);
			String at = json.optString("access_token");
			String rt = json.optString("refresh_token");
			String expires_in = json.optString("expires_in");
			accessToken.setAccessToken(at);
			if (!TextUtils.isEmpty(rt)) {
				accessToken.setRefreshToken(rt);
			}
			if (!TextUtils.isEmpty(expires_in)) {
				accessToken.setExpiresIn(expires_in);
			}
			return accessToken;
		} catch (JSONException e) {
		}
		return null;
	}

	public long getExpiresAt() {
		return expiresAt;
	}

	public String getAccessToken() {
		return accessToken;
	}
	
	public String getRefreshToken() {
		return refreshToken;
	}
	
	/**
	 * Turns a lifetime in seconds into an absolute deadline: "3600" read at time T gives T +
	 * 3,600,000 ms. "0", null and non-numeric text leave expiresAt unchanged, so it stays 0 on a
	 * fresh token.
	 */
	public void setExpiresIn(String expiresIn) {
		if (expiresIn != null && !expiresIn.equals("0")) {
			try {
				setExpiresAt(System.currentTimeMillis() + (Long.parseLong(expiresIn) * 1000));
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
			}
		}
	}
	
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	
	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setExpiresAt(long expiresAt) {
		this.expiresAt = expiresAt;
	}

	public static Bundle toBundle(AccessToken token) {
		Bundle bundle = new Bundle();
		bundle.putString(OAuthConstants.ACCESS_TOKEN, token.getAccessToken());
		bundle.putString(OAuthConstants.REFRESH_TOKEN, token.getRefreshToken());
		bundle.putLong(OAuthConstants.EXPIRES_IN, token.getExpiresAt());
		return bundle;
	}

	public static AccessToken fromBundle(final Bundle bundle) {
		AccessToken token = null;
		if (bundle != null) {
			String accessToken = bundle.getString(OAuthConstants.ACCESS_TOKEN);
			String refreshToken = bundle.getString(OAuthConstants.REFRESH_TOKEN);
			long expiresAt = bundle.getLong(OAuthConstants.EXPIRES_IN);
			// A bundle with an empty or missing access token yields null rather than an empty
			// token.
			if (!TextUtils.isEmpty(accessToken)) {
				token = new AccessToken(accessToken);
				if (!TextUtils.isEmpty(refreshToken)) {
					token.setRefreshToken(refreshToken);
				}
				// The stored value is absolute milliseconds, so it is restored as it was saved.
				if (expiresAt != 0) {
					token.setExpiresAt(expiresAt);
				}
			}
		}
		return token;
	}
	
	public boolean isSessionValid() {
		return !TextUtils.isEmpty(accessToken);
	}
	
	public AccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
