/*
 * Requests an open-platform access token for another app on behalf of the signed-in user. execute
 * builds a signed, sorted parameter map from the account's name and session id plus the app id,
 * package name and package hash, then posts it. The HTTP listener parses the reply into the token
 * field and reports through callback. code and token are instance state written by parseResponse
 * and read by the listener, so an instance serves one request at a time.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AuthToken;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import com.torbedor.net.HttpChannel;


import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class OpenTokenRequest {

    /**
     * Last server code; set to -1 on a receive timeout, otherwise keeps what the previous reply
     * set (0 on a fresh instance).
     */
    public int code;
    /**
     * Filled in place by parseResponse and handed to the callback, with its status set to code
     * first.
     */
    public AuthToken token = new AuthToken();
    public HttpChannel httpClient;
    public ActionCallback callback;

    public class RequestKeys {
        public static final String USER_NAME = "user_name";
        public static final String SESSION_ID = "session_id";
        public static final String TIMESTAMP = "timestamp";
        public static final String APP_ID = "app_id";
        public static final String PACKAGE_NAME = "package_name";
        public static final String PACKAGE_HASH = "package_hash";
        public static final String SIGN = "sign";
    }

    public class ResponseKeys {
        public static final String CODE = "code";
        public static final String BODY = "body";
        public static final String OPEN_UID = "open_uid";
        public static final String ACCESS_TOKEN = "access_token";
        public static final String EXPIRES_IN = "expires_in";
        public static final String MSG = "msg";
    }

    public void execute(final String appId, final String pkgName, final String pkgHash, ActionCallback cb) {
        // Stored before sending, so a later execute replaces the callback for replies still
        // pending.
        callback = cb;
        Map<String, String> params = buildParams(appId, pkgName, pkgHash);
        HttpChannel client = new HttpChannel(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel protocol, int event, Object data) {
                // Event 0 is failure and 5 a received reply; other events are ignored.
                switch (event) {
                    case 0: // 请求失败
                        // Only the exact "recv timeout" text maps to -1; other failures report the
                        // existing code.
                        if (data instanceof String && "recv timeout".equals(data)) {
                            code = -1;
                        }
                        token.setStatus(code);
                        if (callback != null) {
                            callback.onResult(false, code, token, null);
                        }
                        break;

                    case 5: // 收到响应
                        // The cast assumes event 5 carries the reply body as a String.
                        boolean success = parseResponse((String) data);
                        token.setStatus(code);
                        if (!success && callback != null) {
                            callback.onResult(false, code, token, null);
                        }
                        if (success && callback != null) {
                            callback.onResult(true, code, token, null);
                        }
                        break;
                }
            }
        });
        String url = URL.appendURLParam(URL.OPEN_TOKEN_CLIENT_CRED);
        client.post(url, params);
    }

    public Map<String, String> buildParams(String appId, String pkgName, String pkgHash) {
        // A TreeMap keeps keys sorted; the sign is computed over every entry but itself, which is
        // added last.
        Map<String, String> params = new TreeMap<String, String>();
        params.put(RequestKeys.USER_NAME, Account.getInstance().getUserName());
        params.put(RequestKeys.SESSION_ID, Account.getInstance().getSessionId());
        params.put(RequestKeys.TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        params.put(RequestKeys.APP_ID, appId);
        params.put(RequestKeys.PACKAGE_NAME, pkgName);
        params.put(RequestKeys.PACKAGE_HASH, pkgHash);
        String raw = Util.getSortedParamStr(params);
        // Signing uses the account's getSign, not Security.hash as the account requests do.
        String sign = Account.getInstance().getSign(raw);
        params.put(RequestKeys.SIGN, sign);
        return params;
    }

    public boolean parseResponse(String result) {
        boolean isSucc = false;
        try {
            JSONObject obj = new JSONObject(result);
            // getInt throws if code is missing or not numeric, leaving code unchanged and
            // returning false.
            code = obj.getInt(ResponseKeys.CODE);
            if (code == 0) {
                JSONObject body = obj.getJSONObject(ResponseKeys.BODY);
                String openUid = body.getString(ResponseKeys.OPEN_UID);
                String accessToken = body.getString(ResponseKeys.ACCESS_TOKEN);
                long expiresIn = body.getLong(ResponseKeys.EXPIRES_IN);
                // Success needs code 0 plus non-empty uid and token; a missing expires_in throws
                // before this, so all three fields are required.
                if (!TextUtils.isEmpty(openUid) && !TextUtils.isEmpty(accessToken)) {
                    token.setUserId(openUid);
                    token.setToken(accessToken);
                    token.setExpireTime(expiresIn);
                    isSucc = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucc;
    }

}
