/*
 * Requests a verification code for a phone number in a given transmission mode, 0 for SMS or 1 for
 * phone, and reports to a CodeCallback. sendCode builds the parameters, passes them to
 * AbsAccountRequest.signParams, calls onSendStart and posts to the code-send URL. The HTTP
 * callback parses the reply with parseResponse, which stores code, interval and remains in fields
 * that the callback then reads. setCountryCode and setCallback must run before sendCode to take
 * effect.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.account.CodeCallback;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import com.torbedor.net.HttpChannel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SmsCodeRequest {
    public class RequestKeys {
        public static final String TRANS_MODE = "trans_mode";
        public static final String PHONE = "phone";
        public static final String FLAG = "flag";
        public static final String FLAG_TRUE = "1";
        public static final String FLAG_FALSE = "0";
        public static final String COUNTRY_CODE = "country_code";
    }

    public class ResponseKeys {
        public static final String CODE = "code";
        public static final String MSG = "msg";
        public static final String BODY = "body";
        public static final String REMAINS = "remains";
        public static final String INTERVAL = "interval";
    }

    public static final int TRANS_MODE_SMS = 0;
    public static final int TRANS_MODE_PHONE = 1;

    public HttpChannel httpRequest;
    /**
     * Filled by parseResponse and read right after by the callback; a reply that cannot be parsed
     * leaves the previous values in place.
     */
    public int code;
    public int remains;
    public int interval;
    public CodeCallback callback;
    public enum TransMode {
        sms, phone;
    }
    public String countryCode;

    private boolean parseResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // getInt throws when code is missing, so the method returns false with code unchanged.
            code = object.getInt(ResponseKeys.CODE);
            // optJSONObject returns null for a missing body, so the next line throws and the parse
            // reports false even when code is 0.
            JSONObject data = object.optJSONObject(ResponseKeys.BODY);
            // Both counts default to 120 when the body lacks them.
            interval = data.optInt(ResponseKeys.INTERVAL, 120);
            remains = data.optInt(ResponseKeys.REMAINS, 120);
        } catch (Exception e) {
            return false;
        }
        return code == 0;
    }

    public void sendCode(String phone, final int transMode, boolean isFirstSend) {
        Map<String, String> params = new HashMap<String, String>();
        // The country code is sent only when it is set and not empty.
        if (!TextUtils.isEmpty(countryCode)) {
            params.put(RequestKeys.COUNTRY_CODE, countryCode);
        }
        params.put(RequestKeys.PHONE, phone);
        params.put(RequestKeys.TRANS_MODE, String.valueOf(transMode));
        // Example: a first send posts flag 1 and a resend posts flag 0; transMode 1 is sent as the
        // string "1".
        params.put(RequestKeys.FLAG, isFirstSend ? RequestKeys.FLAG_TRUE : RequestKeys.FLAG_FALSE);
        AbsAccountRequest.signParams(params);

        httpRequest = new HttpChannel(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel httpChannel, int event, Object obj) {
                // 0: request failed, 5: response received
                if (event == 0) {
                    try {
                        boolean success = parseResponse((String) obj);
                        if(callback != null){
                            callback.onResult(success, code, transMode, remains);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if(callback != null){
                            callback.onResult(false, -1, transMode, interval);
                        }
                    }
                } else if (event == 5) {
                    boolean success = parseResponse((String) obj);
                    if (callback != null) {
                        callback.onResult(success, code, transMode, remains);
                    }
                }
            }
        });
        if (callback != null) {
            // onSendStart fires before the post, so it comes before any onResult.
            callback.onSendStart(transMode);
        }
        httpRequest.post(URL.buildUrl( URL.PCODE_SEND),
                params);
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCallback(CodeCallback callback) {
        this.callback = callback;
    }


}
