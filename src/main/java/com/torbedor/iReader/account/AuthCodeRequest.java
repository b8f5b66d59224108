/*
 * Gets an authorization code and returns it to the caller synchronously. requestAuthCode posts a
 * signed form and then blocks on lock until AuthCodeListener calls signalDone after event 0 or
 * event 5. On event 5 parseAuthCodeResponse runs first and fills errorCode and authCode, so the
 * woken caller returns whatever authCode then holds. On a fresh instance with no successful parse,
 * that value is null.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import app.http.HttpRequest2;

import org.json.JSONObject;

public class AuthCodeRequest {

    int errorCode;

    String authCode;

    AuthCallback callback;

    HttpRequest2 httpClient;

    boolean done;

    Object lock = new Object();

    public String requestAuthCode(String appId, String packageHash, String packageName) {
        Map<String, String> params = buildParams(appId);
        new HttpRequest2(new AuthCodeListener(this)).postForm(URL.addCommonParamsIfNeeded("https://uc.ireaderm.net/open/authcode/generate"), params);
        // done is checked inside the same synchronized block that signalDone uses, so a signal
        // that ran before this point is not missed. An interrupt also ends the wait, and the
        // current authCode is returned.
        synchronized (this.lock) {
            if (!this.done) {
                try {
                    this.lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return this.authCode;
    }

    final void signalDone() {
        synchronized (this.lock) {
            this.done = true;
            this.lock.notifyAll();
        }
    }

    /**
     * A TreeMap keeps the keys sorted for getSortedParamStr. sign is put only after that string is
     * built, so it is not part of the signed text.
     */
    protected Map<String, String> buildParams(String appId) {
        SortedMap<String, String> params = new TreeMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("session_id", Account.getInstance().getSessionId());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("app_id", appId);
        String sign = Util.getSortedParamStr(params);
        params.put("sign", Account.getInstance().rsaEncrypt(sign));
        return params;
    }

    /**
     * Returns true only when code is 0 and body.authorization_code is present. A missing key or
     * malformed JSON is caught and gives false, which leaves authCode as it was.
     */
    protected boolean parseAuthCodeResponse(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            this.errorCode = jsonObj.getInt("code");
            if (this.errorCode == 0) {
                this.authCode = jsonObj.getJSONObject("body").getString("authorization_code");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    class AuthCodeResponseKeys {

        static final String KEY_CODE = "code";

        static final String KEY_MSG = "msg";

        static final String KEY_BODY = "body";

        static final String KEY_AUTHORIZATION_CODE = "authorization_code";

        AuthCodeResponseKeys() {
        }
    }

    class AuthCodeRequestKeys {

        static final String KEY_APP_ID = "app_id";

        static final String KEY_USER_NAME = "user_name";

        static final String KEY_SESSION_ID = "session_id";

        static final String KEY_TIMESTAMP = "timestamp";

        static final String KEY_PACKAGE_NAME = "package_name";

        static final String KEY_PACKAGE_HASH = "package_hash";

        static final String KEY_SIGN = "sign";

        AuthCodeRequestKeys() {
        }
    }
}
