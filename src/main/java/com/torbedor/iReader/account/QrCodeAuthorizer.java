/*
 * Authorizes a scanned QR code by posting the code's parameters and reporting the outcome to a
 * ResultListener. Before sending, the parameters are extended with the account's user name,
 * session, a timestamp and an RSA-produced sign. parseParams builds the parameter map from a JSON
 * object of keys and values, and submit signs and sends it. QrCodeResponseListener feeds events
 * back through the static forwarders into handleResponse or notifyFailure. cancel sets a flag that
 * makes both of those return without calling back.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeAuthorizer {

    private app.http.HttpRequest2 httpRequest;
    /**
     * Set by cancel and checked only when a result arrives; the request itself keeps running.
     */
    private boolean cancelled = false;

    private HashMap<String, String> params;
    /**
     * Result of one QR authorization: 1 success, 2 network failure, 3 unparsable response.
     */
    public interface ResultListener {
        void onResult(int result);
    }

    private ResultListener callback;

    private class QrParamKeys {
        static final String userName = "user_name";
        static final String sessionId = "session_id";
        static final String timestamp = "timestamp";
        static final String sign = "sign";
    }

    /**
     * Static forwarders give the listener access to the private handlers.
     */
    static void notifyFailureFrom(QrCodeAuthorizer owner, int reason) {
        owner.notifyFailure(reason);
    }

    static void handleResponseFrom(QrCodeAuthorizer owner, String response) {
        owner.handleResponse(response);
    }

    public QrCodeAuthorizer(HashMap<String, String> params) {
        this.params = params;
    }

    /**
     * A null or empty map returns before any request, and in that case no result is ever delivered
     * to the callback. The map passed to the constructor is modified in place, gaining the three
     * account fields and the sign.
     */
    public void submit(ResultListener callback) {
        this.callback = callback;
        if (params == null || params.isEmpty()) {
            return;
        }

        this.httpRequest = new app.http.HttpRequest2(new QrCodeResponseListener(this));

        params.put(QrParamKeys.userName, Account.getInstance().getUserName());
        params.put(QrParamKeys.sessionId, Account.getInstance().getSessionId());
        params.put(QrParamKeys.timestamp, String.valueOf(System.currentTimeMillis()));

        // The sign covers every key in the map, including the caller's QR keys, and is computed
        // before the sign key is inserted.
        String str = Util.getSortedParamStr(params);
        String sign = Account.getInstance().rsaEncrypt(str);

        params.put(QrParamKeys.sign, sign);

        httpRequest.postForm(URL.addCommonParams("https://uc.books.example/user/slogin/setqrcode"), params);
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Only code 0 reports success (1), together with a toast. A parsed response with any other
     * code delivers nothing to the callback, and JSON that fails to parse or lacks code yields 3.
     */
    private void handleResponse(final String response) {
        if (cancelled) {
            return;
        }

        try {
            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
            if (code == 0) {
                APP.showToast(APP.getResources().getString(R.string.authorize_sucess));
                if (callback != null) {
                    callback.onResult(1);
                }
            }
        } catch (JSONException e) {
            notifyFailure(3);
        }
    }

    private void notifyFailure(int reason) {
        if (cancelled) {
            return;
        }

        if (callback != null) {
            callback.onResult(reason);
        }
    }

    /**
     * Expects keys to be an array of names, each present in the values object. For example, keys
     * ["a","b"] with values {"a":"1","b":"2"} gives {a=1, b=2}. A missing array, object or key
     * makes the whole result null rather than a partial map.
     */
    public static final HashMap<String, String> parseParams(final JSONObject json) {
        HashMap<String, String> params = null;
        try {
            JSONArray keys = json.getJSONArray("keys");
            JSONObject values = json.getJSONObject("values");
            int size = keys == null ? 0 : keys.length();
            params = new HashMap<>();
            for (int i = 0; i < size; i++) {
                String key = keys.getString(i);
                String value = values.getString(key);
                params.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }

        return params;
    }
}
