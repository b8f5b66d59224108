/*
 * Gets an access token for an app. requestToken stores the callback, builds a signed parameter map
 * and posts it; TokenListener later parses the reply into the AuthToken and calls the callback.
 * The signed text covers user_name, session_id, timestamp, app_id, package_name and package_hash
 * in key order and is passed through Account.rsaEncrypt before being added as sign.
 */
package com.torbedor.iReader.account;

import android.text.TextUtils;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import app.http.HttpRequest2;

import org.json.JSONObject;

public class TokenRequest {

    /**
     * One AuthToken per request object. It is filled on success, its state is updated on every
     * completion, and the same instance is handed to the callback.
     */
    AuthToken token = new AuthToken();

    /**
     * Set from the response code, or to -1 on a timeout; otherwise it keeps its earlier value.
     */
    int errorCode;

    AuthCallback callback;

    HttpRequest2 httpClient;

    public void requestToken(String appId, String packageName, String packageHash, AuthCallback callback) {
        this.callback = callback;
        Map<String, String> params = buildParams(appId, packageName, packageHash);
        new HttpRequest2(new TokenListener(this)).postForm(URL.addCommonParamsIfNeeded("https://uc.ireaderm.net/open/token/clientcred"), params);
    }

    protected Map<String, String> buildParams(String appId, String packageName, String packageHash) {
        // The TreeMap fixes the key order that getSortedParamStr sees. sign is put after the
        // string is built, so it is excluded from it.
        SortedMap<String, String> params = new TreeMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("session_id", Account.getInstance().getSessionId());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("app_id", appId);
        params.put("package_name", packageName);
        params.put("package_hash", packageHash);
        String sign = Util.getSortedParamStr(params);
        params.put("sign", Account.getInstance().rsaEncrypt(sign));
        return params;
    }

    /**
     * For example, code 0 with a body holding non-empty open_uid and access_token and an
     * expires_in of 7200 fills the token and returns true. A non-zero code, a missing key or an
     * empty open_uid or access_token returns false without touching the token.
     */
    protected boolean parseTokenResponse(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            this.errorCode = jsonObj.getInt("code");
            if (this.errorCode == 0) {
                JSONObject body = jsonObj.getJSONObject("body");
                String openUid = body.getString("open_uid");
                String accessToken = body.getString("access_token");
                long expiresIn = body.getLong("expires_in");
                if (TextUtils.isEmpty(openUid) || TextUtils.isEmpty(accessToken)) {
                    return false;
                }
                this.token.setOpenUid(openUid);
                this.token.setAccessToken(accessToken);
                this.token.setExpiresIn(expiresIn);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    class TokenResponseKeys {

        static final String KEY_CODE = "code";

        static final String KEY_MSG = "msg";

        static final String KEY_BODY = "body";

        static final String KEY_OPEN_UID = "open_uid";

        static final String KEY_ACCESS_TOKEN = "access_token";

        static final String KEY_EXPIRES_IN = "expires_in";

        TokenResponseKeys() {
        }
    }

    class TokenRequestKeys {

        static final String KEY_APP_ID = "app_id";

        static final String KEY_USER_NAME = "user_name";

        static final String KEY_SESSION_ID = "session_id";

        static final String KEY_TIMESTAMP = "timestamp";

        static final String KEY_PACKAGE_NAME = "package_name";

        static final String KEY_PACKAGE_HASH = "package_hash";

        static final String KEY_SIGN = "sign";

        TokenRequestKeys() {
        }
    }
}
