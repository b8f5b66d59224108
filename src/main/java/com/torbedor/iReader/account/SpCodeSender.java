/*
 * Asks for a code to be sent to a phone number in SMS or phone mode. sendCode builds a form with
 * an optional country_code, phone, trans_mode and flag, signs it, and posts it with an
 * SpCodeListener bound to the mode. That listener calls parseSendResponse, which stores code,
 * interval and remains on this instance for the callback to read.
 */
package com.torbedor.iReader.account;

import android.text.TextUtils;

import com.torbedor.iReader.app.URL;

import java.util.HashMap;
import java.util.Map;

import app.http.HttpRequest2;

import org.json.JSONObject;

public class SpCodeSender {

    /**
     * These values are sent as trans_mode and come back to the callback as the type.
     */
    public static final int TRANS_MODE_SMS = 0;

    public static final int TRANS_MODE_PHONE = 1;

    int code;

    int interval;

    int remains;

    CodeCallback listener;

    private HttpRequest2 httpRequest;

    private String countryCode;

    enum SpCodeType {
        sms,
        phone
    }

    public void sendCode(String phone, int mode, boolean flag) {
        Map<String, String> params = new HashMap<>();
        // country_code is left out when it is null or empty. Call setCountryCode before sendCode
        // to include it.
        if (!TextUtils.isEmpty(this.countryCode)) {
            params.put("country_code", this.countryCode);
        }
        params.put("phone", phone);
        params.put("trans_mode", String.valueOf(mode));
        // true is sent as "1" and false as "0".
        params.put("flag", flag ? SpCodeRequestKeys.FLAG_ON : SpCodeRequestKeys.FLAG_OFF);
        BaseAccountTask.signParams(params);
        this.httpRequest = new HttpRequest2(new SpCodeListener(this, mode));
        if (this.listener != null) {
            this.listener.onSendStart(mode);
        }
        this.httpRequest.postForm(URL.addCommonParamsIfNeeded("https://uc.ireaderm.net/user/spcode/send"), params);
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setListener(CodeCallback listener) {
        this.listener = listener;
    }

    final boolean parseSendResponse(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            // code is stored before body is read, so it is kept even when a later step fails.
            this.code = jsonObj.getInt("code");
            JSONObject body = jsonObj.optJSONObject("body");
            // interval and remains default to 120 when their keys are missing. If body itself is
            // missing, optJSONObject returns null and this line throws. The catch then returns
            // false, even for code 0, and both fields keep their earlier values.
            this.interval = body.optInt("interval", 120);
            this.remains = body.optInt("remains", 120);
            if (this.code == 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    class SpCodeResponseKeys {

        static final String KEY_CODE = "code";

        static final String KEY_MSG = "msg";

        static final String KEY_BODY = "body";

        static final String KEY_INTERVAL = "interval";

        static final String KEY_REMAINS = "remains";

        SpCodeResponseKeys() {
        }
    }

    class SpCodeRequestKeys {

        static final String KEY_PHONE = "phone";

        static final String KEY_TRANS_MODE = "trans_mode";

        static final String KEY_FLAG = "flag";

        static final String KEY_COUNTRY_CODE = "country_code";

        static final String FLAG_OFF = "0";

        static final String FLAG_ON = "1";

        SpCodeRequestKeys() {
        }
    }
}
