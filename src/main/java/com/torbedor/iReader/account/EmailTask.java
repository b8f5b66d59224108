/*
 * Issues email account requests: login and bind with a pcode, activation, verification and
 * password reset. Each public method first signals start on its callback, then builds a signed
 * form. It wraps a new listener holding this task and the callback in a new HttpRequest2 and posts
 * to an endpoint passed through URL.addCommonParamsIfNeeded. Results arrive later in that
 * listener; the login path goes through the inherited parseLoginResponse and its fields, while
 * parseSigned serves the verify listener.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.http.HttpRequest2;

public class EmailTask extends BaseAccountTask {

    /**
     * This class never sets loginType or account, so parsing treats the reply as a login flow and
     * savePhoneRecord receives whatever those fields hold.
     */
    public void sendLoginPcode(String email, String pcode, LoginCallback callback) {
        if (callback != null) {
            callback.onLoginStart();
        }
        HttpRequest2 httpRequest = new HttpRequest2(new EmailLoginListener(this, callback));
        Map<String, String> params = buildLoginPcodeParams(email, pcode);
        httpRequest.postForm(URL.addCommonParamsIfNeeded("https://accounts.example/user/smail/login/pcode"), params);
    }

    /**
     * Each builder calls signParams last so the sign covers every entry put before it.
     */
    private Map<String, String> buildLoginPcodeParams(String email, String pcode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("pcode", pcode);
        signParams(params);
        return params;
    }

    public void bindEmailPcode(String email, String pcode, LoginCallback callback) {
        if (callback != null) {
            callback.onLoginStart();
        }
        HttpRequest2 httpRequest = new HttpRequest2(new EmailBindListener(this, callback));
        Map<String, String> params = buildBindPcodeParams(email, pcode);
        httpRequest.postForm(URL.addCommonParamsIfNeeded("https://accounts.example/user/smail/bind/pcode"), params);
    }

    private Map<String, String> buildBindPcodeParams(String email, String pcode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("pcode", pcode);
        signParams(params);
        return params;
    }

    public void activateEmail(String email, String password, String type, ActionCallback callback) {
        if (callback != null) {
            callback.onSendStart();
        }
        HttpRequest2 httpRequest = new HttpRequest2(new EmailActivateListener(this, callback));
        Map<String, String> params = buildActivateParams(email, password, type);
        httpRequest.postForm(URL.addCommonParamsIfNeeded("https://accounts.example/user/smail/activate"), params);
    }

    /**
     * Besides email and password, this form carries device and channel data and the user name of
     * the current Account, read at call time.
     */
    private Map<String, String> buildActivateParams(String email, String password, String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("password", password);
        params.put("imei", DeviceInfor.getEncodedAndroidId());
        params.put("device", DeviceInfor.deviceModel);
        params.put("channel_id", Device.CUSTOMER_ID);
        params.put("version_id", Device.DEFAULT_PARTNER_ID);
        params.put("refresh_mytoken", "0");
        params.put("type", type);
        params.put("user_name", Account.getInstance().getUserName());
        signParams(params);
        return params;
    }

    public void verifyEmail(String email, ResultCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        HttpRequest2 httpRequest = new HttpRequest2(new EmailVerifyListener(this, callback));
        Map<String, String> params = buildEmailParams(email);
        httpRequest.postForm(URL.addCommonParamsIfNeeded("https://accounts.example/user/smail/verify"), params);
    }

    public void forgetPassword(String email, ResultCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        HttpRequest2 httpRequest = new HttpRequest2(new EmailForgetListener(this, callback));
        Map<String, String> params = buildEmailParams(email);
        httpRequest.postForm(URL.addCommonParamsIfNeeded("https://accounts.example/user/smail/password/forget"), params);
    }

    private Map<String, String> buildEmailParams(String email) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        signParams(params);
        return params;
    }

    /**
     * Returns body's boolean signed field; a missing body, a missing field or unparsable text all
     * give false, so callers can't tell a failure from a false value.
     */
    final boolean parseSigned(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONObject body = json.optJSONObject(ResponseKeys.BODY);
            if (body != null) {
                return body.optBoolean("signed", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
