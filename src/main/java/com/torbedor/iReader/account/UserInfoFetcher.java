/*
 * Fetches the current user's profile. fetchUserInfo posts a signed map of user_name, session_id
 * and timestamp, and UserInfoListener passes the event 5 payload to parseUserInfoResponse. On code
 * 0 that method hands the raw body to Account.saveUserInfo and, when a callback is set, copies
 * nick, avatar, phone and sex into a Bundle for onResult(true, bundle). Failures reach
 * onResult(false, bundle) with errno and errmsg.
 */
package com.torbedor.iReader.account;

import android.os.Bundle;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import app.http.HttpRequest2;

import org.json.JSONObject;

public class UserInfoFetcher {

    private HttpRequest2 httpRequest;

    /**
     * Package-private so that UserInfoListener can use it. While it is null no callbacks fire, but
     * the account is still saved on success.
     */
    UserInfoCallback callback;

    class UserInfoRequestKeys {

        static final String KEY_USER_NAME = "user_name";

        static final String KEY_SESSION_ID = "session_id";

        static final String KEY_TIMESTAMP = "timestamp";

        static final String KEY_SIGN = "sign";

        UserInfoRequestKeys() {
        }
    }

    class UserInfoResponseKeys {

        static final String KEY_CODE = "code";

        static final String KEY_MSG = "msg";

        static final String KEY_BODY = "body";

        static final String KEY_PHONE = "phone";

        static final String KEY_SEX = "sex";

        static final String KEY_NICK = "nick";

        static final String KEY_AVATAR = "avatar";

        UserInfoResponseKeys() {
        }
    }

    public void fetchUserInfo() {
        Map<String, String> params = buildParams();
        HttpRequest2 request = new HttpRequest2(new UserInfoListener(this));
        // onFinish fires here, before the form is posted. The actual result comes later through
        // onResult.
        if (this.callback != null) {
            this.callback.onFinish();
        }
        request.postForm(URL.addCommonParamsIfNeeded("https://uc.ireaderm.net/user/scomm/user_info"), params);
    }

    public void setListener(UserInfoCallback listener) {
        this.callback = listener;
    }

    protected Map<String, String> buildParams() {
        // The TreeMap keeps keys sorted for getSortedParamStr, and sign is added after the string
        // is built.
        SortedMap<String, String> params = new TreeMap<>();
        params.put("user_name", Account.getInstance().getUserName());
        params.put("session_id", Account.getInstance().getSessionId());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        String sign = Util.getSortedParamStr(params);
        params.put("sign", Account.getInstance().rsaEncrypt(sign));
        return params;
    }

    protected boolean parseUserInfoResponse(String json) {
        // These start at 0 and "", so an exception before code is read is reported as errno 0 with
        // an empty errmsg.
        int errorCode = 0;
        String errorMsg = "";
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObj = new JSONObject(json);
            errorCode = jsonObj.getInt("code");
            if (errorCode == 0) {
                JSONObject body = jsonObj.getJSONObject("body");
                // getJSONObject throws rather than returning null when body is missing. That case
                // therefore goes through the catch to the failure report.
                if (body != null) {
                    Account.getInstance().saveUserInfo(body.toString());
                    if (this.callback != null) {
                        saveUserInfo(body.toString(), bundle);
                        this.callback.onResult(true, bundle);
                    }
                    return true;
                }
            } else {
                // msg is read only for a non-zero code. A code-0 reply that fails later is
                // reported with an empty errmsg.
                errorMsg = jsonObj.optString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            bundle.putInt("errno", errorCode);
            bundle.putString("errmsg", errorMsg);
            this.callback.onResult(false, bundle);
        }
        return false;
    }

    /**
     * Re-parses the body string and copies four fields into the bundle. optString and optInt give
     * "" and 0 for missing keys, so absent fields still appear with those values.
     */
    private void saveUserInfo(String content, Bundle bundle) {
        try {
            JSONObject jsonObj = new JSONObject(content);
            String nick = jsonObj.optString(UserInfoResponseKeys.KEY_NICK);
            String avatar = jsonObj.optString(UserInfoResponseKeys.KEY_AVATAR);
            String phone = jsonObj.optString("phone");
            int sex = jsonObj.optInt(UserInfoResponseKeys.KEY_SEX);
            bundle.putString(UserInfoResponseKeys.KEY_NICK, nick);
            bundle.putString(UserInfoResponseKeys.KEY_AVATAR, avatar);
            bundle.putString("phone", phone);
            bundle.putInt(UserInfoResponseKeys.KEY_SEX, sex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
